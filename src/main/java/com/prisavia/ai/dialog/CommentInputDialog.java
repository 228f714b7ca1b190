/*
 * Takes a comment for a CommentTarget in a dialog at the bottom of the screen and passes the
 * target's id and the text to a listener. The target is kept in the binding; show clears and
 * focuses the input and asks for the soft keyboard with the window resized. The send button and
 * the keyboard's send or Enter action both submit, but differ on bad input: the key path always
 * dismisses, while the button leaves the dialog open when the text is empty or there is no target.
 * A touch that reaches the root view closes the dialog.
 */
package com.prisavia.ai.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogCommentInputBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

import model.CommentTarget;

/**
 * 评论输入
 */
@BaseDialog.Config(gravity=Gravity.BOTTOM,height=false)
public class CommentInputDialog extends BaseDialog<DialogCommentInputBinding> {

    @SuppressLint("ClickableViewAccessibility")
    public CommentInputDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog2);
        binding.getRoot().setOnTouchListener(this::onOutsideTouch);
        binding.setOnSendClick(this::onSendClick);
        binding.inputEdit.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Any touch the root's children don't consume reaches this listener and closes the dialog;
     * returning false leaves the event unconsumed.
     */
    private boolean onOutsideTouch(View view, MotionEvent motionEvent) {
        dismiss();
        return false;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the IME send action or to Enter key-down only; for Enter key-up it returns
        // false and lets the event pass on.
        if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
            if (listener != null && !TextUtils.isEmpty(binding.inputEdit.getText()) && binding.getTarget() != null) {
                listener.onCommentSubmit(binding.getTarget().getId(), binding.inputEdit.getText().toString());
            }
            dismiss();
            return true;
        }
        return false;
    }

    private void onSendClick(View it) {
        // Unlike the keyboard path, empty text or a missing target returns without dismissing, so
        // the user can keep typing.
        if (TextUtils.isEmpty(binding.inputEdit.getText())) {
            return;
        }
        if (binding.getTarget() == null) {
            return;
        }
        if (listener != null) {
            listener.onCommentSubmit(binding.getTarget().getId(), binding.inputEdit.getText().toString());
        }
        dismiss();
    }

    public OnCommentSubmitListener listener;

    public CommentInputDialog setListener(OnCommentSubmitListener listener) {
        this.listener = listener;
        return this;
    }

    public CommentInputDialog setTarget(CommentTarget target){
        binding.setTarget(target);
        return this;
    }

    @Override
    public void show() {
        super.show();
        binding.inputEdit.requestFocus();
        // Cleared on every show, so a reused dialog opens empty; the soft input mode is set after
        // super.show() on the shown window.
        binding.inputEdit.setText("");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public interface OnCommentSubmitListener {
        void onCommentSubmit(int messageId, String content);
    }
}
