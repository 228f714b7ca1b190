/*
 * Shows a tip dialog that is not cancelable and whose single button only dismisses it, with no
 * callback or event.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogShareTipBinding;
import com.prisavia.ai.base.BaseDialog;

@BaseDialog.DialogConfig
public class ShareTipDialog extends BaseDialog<DialogShareTipBinding> {

    public ShareTipDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        setCancelable(false);

        binding.setOnConfirmClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }
}
