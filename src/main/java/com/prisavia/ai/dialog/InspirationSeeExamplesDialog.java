/*
 * Shows fixed example content in a dialog whose close button dismisses it; it keeps no state and
 * reports nothing back.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogInspirationSeeExamplesBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class InspirationSeeExamplesDialog extends BaseDialog<DialogInspirationSeeExamplesBinding> {
    public InspirationSeeExamplesDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        
        binding.setOnClose(this::onCloseClicked);
    }
    
    private void onCloseClicked(View v) {
        dismiss();
    }
}
