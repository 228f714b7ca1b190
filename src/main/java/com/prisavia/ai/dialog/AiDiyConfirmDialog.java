/*
 * Shows a two-button confirmation whose buttons are wired through data binding. Each button
 * dismisses the dialog first and then calls the matching method of an optional ConfirmListener, so
 * the listener runs with the dialog closed.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAiDiyConfirmBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class AiDiyConfirmDialog extends BaseDialog<DialogAiDiyConfirmBinding> {

    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * A null listener means both buttons only dismiss.
     */
    public ConfirmListener listener;

    public AiDiyConfirmDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding.setOnCancelClickListener(this::onCancelClick);
        binding.setOnConfirmClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Returns void, so it cannot be chained; set the listener before the user can click.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
