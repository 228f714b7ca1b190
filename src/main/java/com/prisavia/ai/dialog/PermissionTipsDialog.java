/*
 * Shows the permission-tips dialog and wires its two clickable views through the binding. Confirm
 * runs the optional OnConfirmListener and then closes the dialog, while cancel only closes it.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogPermissionTipsBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Layout
public class PermissionTipsDialog extends BaseDialog<DialogPermissionTipsBinding> {

    public OnConfirmListener confirmListener;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public PermissionTipsDialog(@NonNull final Context context) {
        super(context, R.style.Theme_Common_Dialog);
        // The inherited binding is usable once super returns, so both handlers are attached here.
        binding.setConfirmListener(this::onConfirmClick);
        binding.setCancelListener(this::onCancelClick);
    }

    private void onConfirmClick(View view) {
        // With no listener set, confirm behaves like cancel and only dismisses.
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

}
