/*
 * Asks for confirmation in a non-cancelable dialog. Confirm calls the listener, closes the dialog
 * and records an analytics event. Cancel closes it and records an event without calling the
 * listener.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogManuscriptDeleteBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.EventReporter;

import androidx.annotation.NonNull;

import app.text.StringResolver;

@BaseDialog.Config
public class ManuscriptDeleteDialog extends BaseDialog<DialogManuscriptDeleteBinding> {
    
    public ManuscriptDeleteDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        setCancelable(false);
        binding.setOnCancel(this::onCancelClicked);
        binding.setOnConfirm(this::onConfirmClicked);
    }
    

    private void onConfirmClicked(View v) {
        if (listener != null) {
            // The listener runs before dismissal, so the dialog is still showing when it is
            // called.
            listener.onConfirm();
        }
        dismiss();
        // On both paths tracking happens after dismiss and whether or not a listener is set.
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }
    
    private void onCancelClicked(View v) {
        dismiss();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }
    
    public ManuscriptDeleteListener listener;
    
    public ManuscriptDeleteDialog setListener(ManuscriptDeleteListener listener) {
        this.listener = listener;
        return this;
    }
    
    public interface ManuscriptDeleteListener {
        public abstract void onConfirm();
    }
}
