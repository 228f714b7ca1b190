/*
 * Shows a reminder's text and its length in whole days, with a confirm button that notifies an
 * optional listener and a close button that only dismisses. bindReminder fills the content and the
 * day count from a Reminder, and its values show the next time the binding is drawn. onShow and
 * confirm each report an event.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogReminderBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.EventReporter;

import app.text.StringResolver;

import reminders.Reminder;

@BaseDialog.DialogConfig
public class ReminderDialog extends BaseDialog<DialogReminderBinding> {
    public OnConfirmListener onConfirmListener;

    public ReminderDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        setCancelable(false);

        binding.setOnCloseClickListener(this::onCloseClick);
        binding.setOnConfirmClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View v) {
        if (onConfirmListener != null) {
            // The listener runs before dismiss and the event report; a null listener just closes.
            onConfirmListener.onConfirm();
        }
        dismiss();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void onCloseClick(View view) {
        // Closing skips both the listener and the event report.
        dismiss();
    }

    public ReminderDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public ReminderDialog bindReminder(Reminder reminder) {
        binding.setContent(reminder.getContent().getText());
        // Treats the span as milliseconds and divides by one day as a double, so partial days
        // round up: a 36-hour span of 129,600,000 ms gives 1.5 and shows 2.
        binding.setDays((int) Math.ceil((reminder.getExpireTime() - reminder.getStartTime()) / (1000.0 * 60 * 60 * 24)));
        return this;
    }

    @Override
    public void onShow() {
        super.onShow();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public interface OnConfirmListener {

        void onConfirm();
    }
}
