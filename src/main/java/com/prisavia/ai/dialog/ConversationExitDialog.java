/*
 * Asks whether to leave a conversation, with title and message passed in through data binding.
 * Confirm calls the listener and then dismisses; cancel only dismisses and calls no listener.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogConversationExitBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class ConversationExitDialog extends BaseDialog<DialogConversationExitBinding> {
    public ConversationExitDialog.OnExitConfirmListener exitListener;

    public ConversationExitDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding.setOnCancelClick(this::onCancelClick);
        binding.setOnConfirmClick(this::onConfirmClick);
    }

    /**
     * The listener runs before dismiss, the reverse of CommonSureDialog's order.
     */
    private void onConfirmClick(View it) {
        if (exitListener != null) {
            exitListener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View it) {
        dismiss();
    }

    public ConversationExitDialog setListener(OnExitConfirmListener listener) {
        this.exitListener = listener;
        return this;
    }

    /**
     * Both values are pushed into the binding, so the layout shows whatever is last set before or
     * after show.
     */
    public ConversationExitDialog setTitleAndMessage(String title, String message) {
        binding.setTitle(title);
        binding.setMessage(message);
        return this;
    }

    public interface OnExitConfirmListener {
        void onConfirm();
    }
}
