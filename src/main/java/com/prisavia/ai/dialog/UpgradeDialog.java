/*
 * Shows a non-cancelable upgrade prompt with a minutes-and-seconds countdown whose timestamps are
 * read from and written to shared preferences. Each show calls refreshCountdown, which uses
 * isExpired to either hide the four countdown views or call startCountdown. startCountdown gets a
 * deadline from getDeadlineMillis, creating and saving one if none is stored, and schedules
 * one-second ticks until then. Each tick redraws the remaining time from the clock, and the finish
 * callback stores a timestamp and hides the countdown. Confirm notifies an optional listener,
 * dismisses and reports an event; close only dismisses.
 */
package com.prisavia.ai.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogUpgradeBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.DateUtils;
import com.prisavia.ai.utils.EventReporter;

import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.disposables.Disposable;

import rx.RxUtils;

import prefs.SharedPrefsHolder;

import app.text.StringResolver;

/**
 * 升级弹窗，带有倒计时。
 *
 * <p>倒计时默认 5 分钟。
 */
@BaseDialog.Layout
public class UpgradeDialog extends BaseDialog<DialogUpgradeBinding> {

  /** 升级确认监听器。 */
  public UpgradeConfirmListener confirmListener;
  /**
   * Handle returned by RxUtils.schedule for the running countdown, replaced on each startCountdown
   * call.
   */
  public Disposable countdownTimer;

  /**
   * 构造升级弹窗，绑定事件。
   *
   * @param context 上下文
   */
  public UpgradeDialog(@NonNull Context context) {
    super(context, R.style.Theme_Common_Dialog);
    // Back press and outside touches do not close it, so only the close and confirm buttons do.
    setCancelable(false);
    binding.setCloseClickListener(this::onCloseClicked);
    binding.setConfirmClickListener(this::onConfirmClicked);
  }

  @Override
  public void onShow() {
    super.onShow();
    // Runs on every show, so a dialog shown again picks up the current countdown state.
    refreshCountdown();
    EventReporter.trackEvent(StringResolver.resolve("", ""));
  }

  private void onCloseClicked(View view) {
    dismiss();
  }

  private void updateCountdownText(long deadline, Long tick) throws Throwable {
    // Remaining time comes from the clock, not the tick count, so late ticks do not make the
    // display drift. Example: 125,400 ms left gives 125 seconds, shown as 2 minutes and 5 seconds,
    // and the extra 400 ms is dropped.
    long remain = deadline - System.currentTimeMillis();
    long totalSeconds = remain / 1000;
    long minutes = totalSeconds / 60;
    long seconds = totalSeconds % 60;
    binding.minutesText.setText(String.format(StringResolver.resolve("", ""), minutes));
    binding.secondsText.setText(String.format(StringResolver.resolve("", ""), seconds));
  }

  private void onCountdownFinished() throws Throwable {
    SharedPrefsHolder.prefs().putLong(StringResolver.resolve("", ""), System.currentTimeMillis());
    hideCountdownViews();
  }

  private void onConfirmClicked(View view) {
    if (confirmListener != null) {
      confirmListener.onConfirm();
    }
    dismiss();
    EventReporter.trackEvent(StringResolver.resolve("", ""));
  }

  public boolean isExpired() {
    long lastTime = SharedPrefsHolder.prefs().getLong(StringResolver.resolve("", ""), 0);
    // Zero is the default when nothing is stored, meaning no time has been recorded, so the
    // countdown is not expired.
    if (lastTime == 0) {
      return false;
    }
    // A time from an earlier day is reset to zero and counts as not expired, so the check starts
    // fresh each day.
    if (!DateUtils.isToday(lastTime)) {
      SharedPrefsHolder.prefs().putLong(StringResolver.resolve("", ""), 0);
      return false;
    }
    final long deadline = lastTime;
    final long remaining = deadline - System.currentTimeMillis();
    // Expired only when the stored time is at or before now; a later time today still counts as
    // running.
    return remaining <= 0;
  }

  /**
   * 设置升级确认监听器。
   *
   * @param listener 点击升级时触发的回调
   * @return 当前弹窗实例
   */
  public UpgradeDialog setConfirmListener(UpgradeConfirmListener listener) {
    confirmListener = listener;
    return this;
  }

  /** 升级确认监听接口。 */
  public interface UpgradeConfirmListener {

    void onConfirm();
  }

  public final long getDeadlineMillis() {
    long saveTime = SharedPrefsHolder.prefs().getLong(StringResolver.resolve("", ""), 0);
    // With nothing stored, a deadline five minutes (300,000 ms) from now is created and saved.
    if (saveTime == 0) {
      saveTime = System.currentTimeMillis() + 5 * 60 * 1000;
      SharedPrefsHolder.prefs().putLong(StringResolver.resolve("", ""), saveTime);
    }
    // The result is read back from preferences; the now-plus-five-minutes fallback applies only if
    // nothing is found.
    return SharedPrefsHolder.prefs().getLong(StringResolver.resolve("", ""), System.currentTimeMillis() + 5 * 60 * 1000);
  }

  public final void refreshCountdown() {
    if (isExpired()) {
      hideCountdownViews();
    } else {
      startCountdown();
    }
  }

  public final void hideCountdownViews() {
    binding.minutesText.setVisibility(View.GONE);
    binding.countdownLabel.setVisibility(View.GONE);
    binding.secondsText.setVisibility(View.GONE);
    binding.countdownSeparator.setVisibility(View.GONE);
  }

  @SuppressLint("DefaultLocale")
  public final void startCountdown() {
    final long deadline = getDeadlineMillis();

    // The duration passed is the time left until the deadline, computed once here; ticks start
    // without delay and repeat every 1000 ms.
    countdownTimer = RxUtils.schedule(0L, 1000L, deadline - System.currentTimeMillis(), TimeUnit.MILLISECONDS, tick -> updateCountdownText(deadline, tick), this::onCountdownFinished);
  }

  /**
   * 设置弹窗背景遮罩透明度。
   *
   * @param amount 遮罩透明度
   * @return 当前弹窗实例
   */
  public UpgradeDialog setDimAmount(float amount) {
    binding.setDimAmount(amount);
    return this;
  }
}
