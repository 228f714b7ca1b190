/*
 * Two-button confirmation whose text is fixed by its layout. The primary and secondary buttons
 * each close the dialog and then call the matching listener method. Closing the dialog any other
 * way calls neither method, and with no listener set both buttons only close it.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogInspirationManageRemoveBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class InspirationManageRemoveDialog extends BaseDialog<DialogInspirationManageRemoveBinding> {
    public InspirationManageRemoveDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding.setOnPrimary(this::onPrimaryClicked);
        binding.setOnSecondary(this::onSecondaryClicked);
    }
    
    public InspirationManageRemoveListener listener;
    
    private void onSecondaryClicked(View v) {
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
    
    public void setListener(InspirationManageRemoveListener listener) {
        this.listener = listener;
    }
    
    public interface InspirationManageRemoveListener {
        void onPrimary();
        
        void onSecondary();
    }
}
