/*
 * Shows a bottom sheet with four share options and a close button. Each option calls the matching
 * method on the optional listener and then dismisses the sheet. Close dismisses it without any
 * callback.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogShareBinding;
import com.prisavia.ai.base.BaseDialog;

@BaseDialog.DialogConfig
public class ShareDialog extends BaseDialog<DialogShareBinding> {

    public OnShareListener shareListener;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_BottomSheetDialog);
        // Not cancelable, so back presses and outside touches leave the sheet open and only its
        // buttons close it.
        setCancelable(false);

        binding.setOnCloseClickListener(this::onCloseClick);
        binding.setOnFirstOptionClickListener(this::onFirstOptionClick);
        binding.setOnSecondOptionClickListener(this::onSecondOptionClick);
        binding.setOnThirdOptionClickListener(this::onThirdOptionClick);
        binding.setOnFourthOptionClickListener(this::onFourthOptionClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onFirstOptionClick(View view) {
        if (shareListener != null) {
            // The listener runs before dismiss; with no listener, the option only closes the
            // sheet.
            shareListener.onFirstOption();
        }
        dismiss();
    }

    private void onSecondOptionClick(View view) {
        if (shareListener != null) {
            shareListener.onSecondOption();
        }
        dismiss();
    }

    private void onThirdOptionClick(View view) {
        if (shareListener != null) {
            shareListener.onThirdOption();
        }
        dismiss();
    }

    private void onFourthOptionClick(View view) {
        if (shareListener != null) {
            shareListener.onFourthOption();
        }
        dismiss();
    }

    /**
     * Returns this so the listener can be chained after construction.
     */
    public ShareDialog setOnShareListener(OnShareListener shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    public interface OnShareListener {


        void onFirstOption();

        void onSecondOption();

        void onThirdOption();

        void onFourthOption();
    }

}
