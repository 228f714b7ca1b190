package com.prisavia.ai.dialog;

import android.content.Context;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAiEditAvatarTipsBinding;
import com.prisavia.ai.base.BaseDialog;

import u2bc.u1429_2;

public class AiEditAvatarTipsDialog extends BaseDialog<DialogAiEditAvatarTipsBinding> {

    public AiEditAvatarTipsDialog(@u1429_2 Context context) {
        super(context, R.style.Theme_Common_Dialog);
        binding = DialogAiEditAvatarTipsBinding.inflate(getLayoutInflater());
    }

}
