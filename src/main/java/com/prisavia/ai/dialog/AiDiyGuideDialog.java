/*
 * Shows a guide that closes on its got-it button and then writes false under a resolved key
 * through the shared preferences holder.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAiDiyGuideBinding;
import com.prisavia.ai.base.BaseDialog;

import prefs.SharedPrefsHolder;

import androidx.annotation.NonNull;

import app.text.StringResolver;

@BaseDialog.Config
public class AiDiyGuideDialog extends BaseDialog<DialogAiDiyGuideBinding> {

    public AiDiyGuideDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding.setOnGotItClickListener(this::onGotItClick);
    }

    private void onGotItClick(View view) {
        dismiss();
        // The flag is written only from this button, after dismiss; any other way of closing
        // leaves the stored value unchanged.
        SharedPrefsHolder.getInstance().putBoolean(StringResolver.resolve("", ""), false);
    }
    
}
