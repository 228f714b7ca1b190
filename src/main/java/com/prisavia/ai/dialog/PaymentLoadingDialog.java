/*
 * Shows a loading dialog on a transparent theme that back presses and outside touches cannot
 * cancel; it has no buttons, so the code that shows it must dismiss it.
 */
package com.prisavia.ai.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogPaymentLoadingBinding;
import com.prisavia.ai.base.BaseDialog;

@BaseDialog.DialogConfig(height = false, width = false)
public class PaymentLoadingDialog extends BaseDialog<DialogPaymentLoadingBinding> {
    public PaymentLoadingDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Transparent_Dialog);
        setCancelable(false);
    }
}
