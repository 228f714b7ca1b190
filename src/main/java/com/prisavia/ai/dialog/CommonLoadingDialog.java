/*
 * A loading dialog that can't be cancelled by back press or an outside touch, showing a message
 * from a string resource; setMessage returns the dialog so calls can be chained.
 */
package com.prisavia.ai.dialog;

import android.content.Context;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogCommonLoadingBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

@BaseDialog.Config(width = false, height = false)
public class CommonLoadingDialog extends BaseDialog<DialogCommonLoadingBinding> {
    public CommonLoadingDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        setCancelable(false);
    }

    public CommonLoadingDialog setMessage(@StringRes int s) {

        binding.messageText.setText(s);
        return this;
    }
}
