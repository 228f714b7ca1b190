/*
 * Shows a delete confirmation that the user cannot cancel. Confirm calls the listener's single
 * method, onCancel, and then dismisses. The cancel button only dismisses, so the listener hears
 * nothing in that case.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAiDiyDeleteConfirmBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class AiDiyDeleteConfirmDialog extends BaseDialog<DialogAiDiyDeleteConfirmBinding> {

    public interface DeleteConfirmListener {
        void onCancel();
    }

    public DeleteConfirmListener listener;

    public AiDiyDeleteConfirmDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        // Back presses and outside taps are ignored, so one of the two buttons must be pressed.
        setCancelable(false);
        binding.setOnCancelClickListener(this::onCancelClick);
        binding.setOnConfirmClickListener(this::onConfirmClick);
    }

    /**
     * Here the listener runs before dismiss, the opposite order from the other confirm dialogs.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public AiDiyDeleteConfirmDialog setListener(DeleteConfirmListener deleteConfirmListener) {
        this.listener = deleteConfirmListener;
        return this;
    }
}
