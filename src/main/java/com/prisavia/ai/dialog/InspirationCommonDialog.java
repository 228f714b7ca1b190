/*
 * Generic two-button prompt whose title and message come from string resources set through
 * chainable setters. Each button closes the dialog first and then calls onPrimary or onSecondary.
 * With no listener set, the buttons only close the dialog. setListener returns nothing, so it has
 * to end a setter chain.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogInspirationTxtBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

@BaseDialog.Config
public class InspirationCommonDialog extends BaseDialog<DialogInspirationTxtBinding> {
    public InspirationCommonDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding.setOnPrimary(this::onPrimaryClicked);
        binding.setOnSecondary(this::onSecondaryClicked);
    }
    
    public InspirationCommonListener listener;
    
    private void onSecondaryClicked(View v) {
        // Dismissal comes before the callback, so the listener runs while this dialog is already
        // closing.
        dismiss();
        if (listener != null) {
            listener.onSecondary();
        }
    }
    
    private void onPrimaryClicked(View v) {
        dismiss();
        if (listener != null) {
            listener.onPrimary();
        }
    }
    
    public InspirationCommonDialog setTitleRes(@StringRes int title) {
        binding.tvTitle.setText(title);
        return this;
    }
    
    public void setListener(InspirationCommonListener listener) {
        this.listener = listener;
    }
    
    public InspirationCommonDialog setMessage(@StringRes int message) {
        binding.tvMessage.setText(message);
        return this;
    }
    
    public interface InspirationCommonListener {
        void onPrimary();
        
        void onSecondary();
    }
}
