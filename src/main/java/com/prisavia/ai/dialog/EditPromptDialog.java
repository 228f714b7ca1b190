/*
 * Edits a prompt string in a dialog and hands the edited text back through EditPromptListener.
 * Callers construct it, optionally prefill it with setContent and register a listener through the
 * chainable setters, then show it. On show the text field takes focus and the keyboard is raised.
 * Confirm delivers the text and closes the dialog, while cancel or a touch on the root view closes
 * it without calling the listener.
 */
package com.prisavia.ai.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogEditPromptBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class EditPromptDialog extends BaseDialog<DialogEditPromptBinding> {
    
    @SuppressLint("ClickableViewAccessibility")
    public EditPromptDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog2);
        
        binding.setOnCancel(this::onCancelClicked);
        binding.setOnConfirm(this::onConfirmClicked);
        // Every touch event that reaches the root view dismisses the dialog; returning false
        // leaves the event unconsumed.
        binding.getRoot().setOnTouchListener(this::onTouchOutside);
    }
    
    private void onCancelClicked(View v) {
        dismiss();
    }
    
    private void onConfirmClicked(View view) {
        if (confirmListener != null) {
            // The listener gets the field's current text, which may be empty, before the dialog
            // closes.
            confirmListener.onConfirm(binding.etPrompt.getText().toString());
        }
        dismiss();
    }
    
    private boolean onTouchOutside(View v, MotionEvent event) {
        dismiss();
        return false;
    }
    
    public EditPromptListener confirmListener;
    
    public EditPromptDialog setConfirmListener(EditPromptListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
    
    public EditPromptDialog setContent(String content) {
        binding.etPrompt.setText(content);
        return this;
    }
    
    @Override
    public void onShow() {
        super.onShow();
        binding.etPrompt.requestFocus();
        // Moves the cursor after the last character so that typing appends to any prefilled
        // content.
        binding.etPrompt.setSelection(binding.etPrompt.getText().length());
        // ADJUST_RESIZE shrinks the window above the keyboard so the field stays visible while
        // typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                                     WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); // 设置软键盘弹出
        
    }
    
    public interface EditPromptListener {
        public abstract void onConfirm(String content);
    }
}
