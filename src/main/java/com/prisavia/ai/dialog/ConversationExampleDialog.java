/*
 * A cancelable dialog showing a conversation example, whose close button only dismisses it;
 * touching outside or back also closes it.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogConversationExampleBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class ConversationExampleDialog extends BaseDialog<DialogConversationExampleBinding> {
    public ConversationExampleDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        setCancelable(true);
        binding.setOnCloseClick(this::onCloseClick);
    }

    private void onCloseClick(View it) {
        dismiss();
    }
}
