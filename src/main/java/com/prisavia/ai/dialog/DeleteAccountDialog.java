/*
 * Shows account deletion details with two buttons. Confirm copies a resolved string to the
 * clipboard and shows a copy-success toast but leaves the dialog open; cancel only dismisses it.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogDeleteAccountBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.ToastUtils;

import androidx.annotation.NonNull;

import clipboard.ClipboardUtils;

import app.text.StringResolver;

@BaseDialog.Config(height = false)
public class DeleteAccountDialog extends BaseDialog<DialogDeleteAccountBinding> {
    public DeleteAccountDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding.setOnConfirmClick(DeleteAccountDialog::onConfirmClick);
        binding.setOnCancelClick(this::onCancelClick);
    }

    private void onCancelClick(View it) {
        dismiss();
    }

    /**
     * Static, so it works without a dialog instance and cannot dismiss the dialog.
     */
    public static void onConfirmClick(View it) {
        ClipboardUtils.copyText(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        ToastUtils.showToastResource(R.string.chat_copy_success, 0);
    }
}
