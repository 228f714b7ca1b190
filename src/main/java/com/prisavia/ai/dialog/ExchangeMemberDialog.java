/*
 * Collects a code in a non-cancelable dialog and passes it to ExchangeMemberListener on confirm.
 * Confirming with an empty field shows a hint toast and leaves the dialog open; cancel just closes
 * it. onShow clears the field, so a reused instance starts empty each time it appears.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogExchangeMemberBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.ToastUtils;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class ExchangeMemberDialog extends BaseDialog<DialogExchangeMemberBinding> {
    
    public ExchangeMemberDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        // Back presses and outside touches don't close the dialog; only the two buttons do.
        setCancelable(false);
        binding.setOnConfirm(this::onConfirmClicked);
        binding.setOnCancel(this::onCancelClicked);
    }
    
    private void onCancelClicked(View v) {
        dismiss();
    }
    
    private void onConfirmClicked(View view) {
        // Only an empty string is rejected; whitespace-only input passes through unchanged.
        if (TextUtils.isEmpty(binding.etCode.getText().toString())) {
            ToastUtils.showToastResource(R.string.exchange_member_hint, 1);
            return;
        }
        if (confirmListener != null) {
            confirmListener.onConfirm(binding.etCode.getText().toString());
        }
        dismiss();
    }
    
    public ExchangeMemberListener confirmListener;
    
    public ExchangeMemberDialog setConfirmListener(ExchangeMemberListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
    
    @Override
    public void onShow() {
        super.onShow();
        binding.etCode.setText("");
        
    }
    
    public interface ExchangeMemberListener {
        public abstract void onConfirm(String code);
    }
}
