/*
 * Asks the user to confirm or cancel, with a title, a message and button labels set through
 * chainable setters. Each button dismisses the dialog first and then calls the matching listener
 * method, so listener code runs after the dismiss call.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAiDiyEditConfirmBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

@BaseDialog.Config
public class CommonSureDialog extends BaseDialog<DialogAiDiyEditConfirmBinding> {
    public OnSureClickListener listener;

    public CommonSureDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding.setOnCancelClick(this::onCancelClick);
        binding.setOnConfirmClick(this::onConfirmClick);
    }

    private void onConfirmClick(View it) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    private void onCancelClick(View it) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public CommonSureDialog setTitleText(@StringRes int s) {
        binding.titleText.setText(s);
        return this;
    }


    public CommonSureDialog setMessage(@StringRes int s) {
        binding.messageText.setText(s);
        return this;
    }


    /**
     * Overload for text built at runtime rather than a string resource.
     */
    public CommonSureDialog setMessage(String s) {
        binding.messageText.setText(s);
        return this;
    }

    public CommonSureDialog setConfirmText(@StringRes int s) {
        binding.confirmButton.setText(s);
        return this;
    }

    public CommonSureDialog setCancelText(@StringRes   int s) {
        binding.cancelButton.setText(s);
        return this;
    }

    public CommonSureDialog setCancelText(String s) {
        binding.cancelButton.setText(s);
        return this;
    }


    /**
     * Returns void, unlike the other setters, so it has to be the last call in a chain.
     */
    public void setSureListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    /**
     * Either method is called only when a listener is set; with none, the buttons just dismiss.
     */
    public interface OnSureClickListener {
        void onConfirm();

        void onCancel();
    }
}
