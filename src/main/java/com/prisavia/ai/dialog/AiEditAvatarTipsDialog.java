/*
 * Shows a tips dialog with no click handlers; the constructor reassigns binding to a newly
 * inflated DialogAiEditAvatarTipsBinding.
 */
package com.prisavia.ai.dialog;

import android.content.Context;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAiEditAvatarTipsBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

public class AiEditAvatarTipsDialog extends BaseDialog<DialogAiEditAvatarTipsBinding> {

    public AiEditAvatarTipsDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding = DialogAiEditAvatarTipsBinding.inflate(getLayoutInflater());
    }

}
