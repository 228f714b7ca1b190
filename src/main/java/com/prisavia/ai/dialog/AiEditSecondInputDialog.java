/*
 * Shows a text-input dialog with cancel, submit and clear buttons that the user cannot cancel. A
 * TextWatcher pushes the current length into the binding's count after every change, including
 * setText from setTitleAndContent or clear. Submit passes the field's text to the optional
 * listener and then dismisses; cancel dismisses without reporting. On show the field takes focus,
 * the cursor moves to the end and the soft keyboard is requested.
 */
package com.prisavia.ai.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogAiEditSecondInputBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

@BaseDialog.Config
public class AiEditSecondInputDialog extends BaseDialog<DialogAiEditSecondInputBinding> {

    public interface InputListener {
        void onInput(String input);
    }

    /**
     * A null listener means submit just closes the dialog.
     */
    public InputListener listener;

    @SuppressLint("ClickableViewAccessibility")
    public AiEditSecondInputDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog2);
        setCancelable(false);
        binding.setOnCancelClickListener(this::onCancelClick);
        binding.setOnSubmitClickListener(this::onSubmitClick);
        binding.setOnClearClickListener(this::onClearClick);
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, programmatic ones included, so clearing sets count to 0.
                binding.setCount(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSubmitClick(View view) {
        if (listener != null) {
            // The text is passed as is, with no trimming; an empty field yields an empty string.
            listener.onInput(binding.inputEdit.getText().toString());
        }
        dismiss();
    }

    private void onClearClick(View view) {
        binding.inputEdit.setText("");
    }

    public AiEditSecondInputDialog setListener(InputListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Setting the content fires the watcher, so count starts at the content's length, for example
     * 5 for a five-character string.
     */
    public AiEditSecondInputDialog setTitleAndContent(String title, String content) {
        binding.setTitle(title);
        binding.inputEdit.setText(content);
        
        return this;
    }

    @Override
    public void onShow() {
        // The base onShow runs first. The steps below then give the field focus, move the cursor
        // after the last character and ask for the keyboard to stay visible.
        super.onShow();
        // 1. 获取焦点
        binding.inputEdit.requestFocus();
        // 2. 将光标移动到文本最后位置（可选）
        binding.inputEdit.setSelection(binding.inputEdit.getText().length());
        // 3. 强制显示软键盘（关键代码）
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
