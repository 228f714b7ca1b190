/*
 * Offers a member retention choice with confirm and cancel callbacks and, depending on stored
 * state, a countdown to an expiry time kept in shared preferences. onShow calls refreshVisibility,
 * which uses getRetentionState either to hide the countdown or to call startCountdown.
 * startCountdown takes its end time from getExpireTime, which saves a time one hour ahead when
 * none is stored. Each tick rewrites the text from the clock, and completion stores the current
 * time and hides the countdown. Both buttons notify the listener, dismiss and report an event.
 */
package com.prisavia.ai.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogRetentionMemberBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.DateUtils;
import com.prisavia.ai.utils.EventReporter;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;

import rx.RxUtils;

import prefs.SharedPrefsHolder;

import app.text.StringResolver;

import app.AppContext;

@BaseDialog.DialogConfig
public class RetentionMemberDialog extends BaseDialog<DialogRetentionMemberBinding> {
    public OnRetentionListener retentionListener;
    /**
     * Holds the running countdown last started by startCountdown.
     */
    public Disposable countdownDisposable;

    public RetentionMemberDialog(@NonNull Context context) {
        super(context, R.style.Theme_Common_Dialog);
        setCancelable(false);

        binding.setOnConfirmClickListener(this::onConfirmClick);
        binding.setOnCancelClickListener(this::onCancelClick);
    }

    private void onConfirmClick(View v) {
        if (retentionListener != null) {
            // Listener first, then dismiss and the event; a null listener only closes the dialog.
            retentionListener.onConfirm();
        }
        dismiss();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    private void onCancelClick(View v) {
        if (retentionListener != null) {
            retentionListener.onCancel();
        }
        dismiss();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public RetentionMemberDialog setOnRetentionListener(OnRetentionListener retentionListener) {
        this.retentionListener = retentionListener;
        return this;
    }

    public final void startCountdown() {
        final long endTime = getExpireTime();

        // 创建确定的间隔（每秒更新）
        countdownDisposable = RxUtils.schedule(0, 1000, endTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS, tick -> {
            // Remaining time is recomputed from the clock on each tick rather than counted from
            // ticks, so the text follows the real end time even if ticks arrive late.
            String displayText = formatDuration((endTime - System.currentTimeMillis()) / 1000);
            binding.countdownText.setText(AppContext.get().getString(R.string.dialog_count_down_text, displayText));
        }, () -> {
            // Completion records the current time in preferences and hides the countdown text.
            SharedPrefsHolder.getPrefs().putLong(StringResolver.resolve("", ""), System.currentTimeMillis());
            binding.countdownText.setVisibility(View.GONE);
        });

    }

    @SuppressLint("DefaultLocale")
    public final String formatDuration(long totalSeconds) {
        // Splits whole seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5.
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format(StringResolver.resolve("", ""), hours, minutes, seconds);
    }

    public int getRetentionState() {
        long v = SharedPrefsHolder.getPrefs().getLong(StringResolver.resolve("", ""), 0);

        // Zero, the default when nothing is stored, gives state 1.
        if (v == 0) {
            return 1;
        } else if (!DateUtils.isToday(v)) {
            // A value from an earlier day is cleared to 0 before state 1 is returned.
            SharedPrefsHolder.getPrefs().putLong(StringResolver.resolve("", ""), 0);
            return 1;
        } else {
            // For a value from today, the state is 1 while that time is still ahead and 2 once it
            // has passed.
            if (v - System.currentTimeMillis() > 0) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    public final long getExpireTime() {
        long v = SharedPrefsHolder.getPrefs().getLong(StringResolver.resolve("", ""), 0);
        if (v == 0) {
            // With nothing stored, the expiry becomes one hour, 3,600,000 ms, from now and is
            // saved.
            v = System.currentTimeMillis() + 1L * 60 * 60 * 1000;
            SharedPrefsHolder.getPrefs().putLong(StringResolver.resolve("", ""), v);
        }

        // The result is read back from preferences, with the same one-hour default if nothing is
        // found there.
        return SharedPrefsHolder.getPrefs().getLong(StringResolver.resolve("", ""), System.currentTimeMillis() + 1L * 60 * 60 * 1000);
    }

    public final void refreshVisibility() {
        // State 2 hides the countdown; any other state starts one.
        if (getRetentionState() == 2) {
            binding.countdownText.setVisibility(View.GONE);
        } else {
            startCountdown();
        }
    }

    public RetentionMemberDialog setDescription(String desc) {
        binding.descriptionText.setText(AppContext.get().getString(R.string.dialog_member_retention_desc, desc));
        return this;
    }

    @Override
    public void onShow() {
        super.onShow();
        refreshVisibility();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public interface OnRetentionListener {

        void onConfirm();

        void onCancel();
    }
}
