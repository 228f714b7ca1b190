/*
 * Displays a tip message in a non-cancelable dialog that closes only through its close button.
 * setTip stores the text in the layout binding and returns the dialog, so it chains before show.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogFillContentTipBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class FillContentTipDialog extends BaseDialog<DialogFillContentTipBinding> {
    
    public FillContentTipDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        setCancelable(false);
        binding.setOnClose(this::onCloseClicked);
    }
    
    private void onCloseClicked(View view) {
        dismiss();
    }
    
    public FillContentTipDialog setTip(String message) {
        binding.setTip(message);
        return this;
    }
}
