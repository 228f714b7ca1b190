/*
 * Shows a single drawable resource in a dialog. setImage replaces the image, returns the dialog
 * for chaining and works before or after showing; a null Integer fails when it is unboxed.
 */
package com.prisavia.ai.dialog;

import android.content.Context;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogEnlargePhotoBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class EnlargeDialog extends BaseDialog<DialogEnlargePhotoBinding> {
    
    
    public EnlargeDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
    }
    
    
    public EnlargeDialog setImage(Integer iconResId) {
        binding.ivPhoto.setImageResource(iconResId);
        return this;
    }
}
