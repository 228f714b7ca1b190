/*
 * Shows tips with a check row that toggles, and reports the final check state on confirm. Tapping
 * the row flips checked and pushes the new value into the binding so the view follows. Confirm
 * passes the state to the listener and then closes the dialog.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogImportantTipsBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class ImportantTipsDialog extends BaseDialog<DialogImportantTipsBinding> {
    public ImportantTipsDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        // checked still holds its default false at this point, so the row always starts unchecked.
        binding.setChecked(checked);
        binding.layoutCheck.setOnClickListener(this::onCheckToggled);
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked);
    }
    
    public ImportantTipsListener listener;
    
    public boolean checked;
    
    private void onConfirmClicked(View v) {
        if (listener != null) {
            listener.onConfirm(checked);
        }
        dismiss();
    }
    
    private void onCheckToggled(View v) {
        checked = !checked;
        binding.setChecked(checked);
    }
    
    public void setListener(ImportantTipsListener listener) {
        this.listener = listener;
    }
    
    
    public interface ImportantTipsListener {
        void onConfirm(boolean checked);
    }
}
