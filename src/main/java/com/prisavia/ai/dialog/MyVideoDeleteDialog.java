/*
 * Asks the user to confirm deleting a video, and keeps the delete action disabled for a short
 * countdown each time the dialog is shown. onShow disables delete and starts an Rx schedule. Each
 * tick of that schedule rewrites the tip text, and its completion enables delete, while onDismiss
 * disposes the schedule. Cancel and delete both close the dialog and report an event, and delete
 * first notifies the optional listener.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogDeleteMyVideoBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.EventReporter;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import rx.RxUtils;

import app.text.StringResolver;

import app.AppContext;

@BaseDialog.DialogConfig
public class MyVideoDeleteDialog extends BaseDialog<DialogDeleteMyVideoBinding> {
    public OnDeleteListener onDeleteListener;
    /**
     * Held so onDismiss can stop the countdown; without it, the completion could re-enable delete
     * and rewrite text on a dialog that is already closed.
     */
    public Disposable countdownDisposable;

    public MyVideoDeleteDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        setCancelable(false);

        binding.setOnCancelClickListener(this::onCancelClick);
        binding.setOnDeleteClickListener(this::onDeleteClick);
    }

    private void onCancelClick(View view) {
        dismiss();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void onDeleteClick(View view) {
        if (onDeleteListener != null) {
            // The listener runs before dismiss, so it sees the dialog still showing; with no
            // listener, the button only closes the dialog.
            onDeleteListener.onDelete();
        }
        dismiss();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public MyVideoDeleteDialog setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
        return this;
    }

    @Override
    public void onShow() {
        super.onShow();

        // Reset on every show, so a reopened dialog makes the user wait again.
        binding.setDeleteEnabled(false);

        // 设置倒计时
        countdownDisposable = RxUtils.schedule(0, 1, 3, TimeUnit.SECONDS, tick -> {
            // The remaining count is 3 - tick, so tick 0 shows 3 and tick 2 shows 1.
            binding.tipText.setText(AppContext.get().getString(R.string.delete_tip_text, 3 - tick));
        }, () -> {
            binding.setDeleteEnabled(true);
            // Completion replaces the countdown text with the plain delete prompt once delete is
            // enabled.
            binding.tipText.setText(AppContext.get().getString(R.string.template_tool_history_delete));
        });

        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
