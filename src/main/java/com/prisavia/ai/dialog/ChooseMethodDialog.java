/*
 * Bottom-sheet dialog with two choices and a cancel button. The first and second clicks call the
 * matching ChooseMethodListener method and then dismiss; cancel dismisses with no callback. The
 * dialog is not cancelable, so these three clicks are the way to close it.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogChooseMethodBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.DialogConfig
public class ChooseMethodDialog extends BaseDialog<DialogChooseMethodBinding> {

    /**
     * Optional; when it is null the two choice handlers skip the callback but still dismiss.
     */
    public ChooseMethodListener listener;
    public ChooseMethodDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_BottomSheetDialog);
        setCancelable(false);

        binding.bindFirstClick(this::onFirstClick);
        binding.bindSecondClick(this::onSecondClick);
        binding.bindThirdClick(this::onCancelClick);
    }

    private void onFirstClick(View view) {
        if (listener != null) {
            listener.onFirstSelected();
        }
        dismiss();
    }

    private void onSecondClick(View view) {
        if (listener != null) {
            listener.onSecondSelected();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public ChooseMethodDialog setListener(ChooseMethodListener listener) {
        this.listener = listener;
        return this;
    }

    public interface ChooseMethodListener {
        /**
         * 第一个选择项
         */
        void onFirstSelected();

        /**
         * 第二个选择项
         */
        void onSecondSelected();
    }
}
