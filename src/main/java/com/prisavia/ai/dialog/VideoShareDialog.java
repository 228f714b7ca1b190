package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogVideoShareBinding;
import com.prisavia.ai.base.BaseDialog;
import com.prisavia.ai.utils.EventReporter;

import androidx.annotation.NonNull;

import app.text.StringResolver;

/**
 * 视频分享弹窗。
 *
 * <p>展示多种分享渠道，支持关闭和分组点击通知外部监听器。
 */
@BaseDialog.Layout
public class VideoShareDialog extends BaseDialog<DialogVideoShareBinding> {

  /** 分享选项回调。 */
  public VideoShareListener shareListener;

  /**
   * 构建视频分享弹窗，初始化点击事件处理。
   *
   * @param context 上下文
   */
  public VideoShareDialog(@NonNull Context context) {
    super(context, R.style.Theme_Common_Dialog);
    setCancelable(false);
    binding.setOnCloseClickListener(this::onCloseClicked);
    binding.setOnShareOneClickListener(this::onShareOneClicked);
    binding.setOnShareZeroClickListener(this::onShareZeroClicked);
    binding.setOnShareTwoClickListener(this::onShareTwoClicked);
    binding.setOnShareThreeClickListener(this::onShareThreeClicked);
    binding.setOnShareFourClickListener(this::onShareFourClicked);
  }

  /**
   * Handles close button click event.
   *
   * @param view the clicked view
   */
  private void onCloseClicked(View view) {
    dismiss();
    EventReporter.trackEvent(StringResolver.resolve("", ""));
  }

  /**
   * Handles first share button click event.
   *
   * @param view the clicked view
   */
  private void onShareOneClicked(View view) {
    if (shareListener != null) {
      shareListener.onShareSelected(StringResolver.resolve("", ""), 1);
    }
    dismiss();
    EventReporter.trackEvent(StringResolver.resolve("", ""));
  }

  /**
   * Handles second share button click event.
   *
   * @param view the clicked view
   */
  private void onShareZeroClicked(View view) {
    if (shareListener != null) {
      shareListener.onShareSelected(StringResolver.resolve("", ""), 0);
    }
    dismiss();
    EventReporter.trackEvent(StringResolver.resolve("", ""));
  }

  /**
   * Handles third share button click event.
   *
   * @param view the clicked view
   */
  private void onShareTwoClicked(View view) {
    if (shareListener != null) {
      shareListener.onShareSelected(StringResolver.resolve("", ""), 1);
    }
    dismiss();
    EventReporter.trackEvent(StringResolver.resolve("", ""));
  }

  /**
   * Handles fourth share button click event.
   *
   * @param view the clicked view
   */
  private void onShareThreeClicked(View view) {
    if (shareListener != null) {
      shareListener.onShareSelected(StringResolver.resolve("", ""), 0);
    }
    dismiss();
    EventReporter.trackEvent(StringResolver.resolve("", ""));
  }

  /** Handles fifth share button click event. */
  private void onShareFourClicked(View view) {
    if (shareListener != null) {
      shareListener.onShareSelected(StringResolver.resolve("", ""), 1);
    }
    dismiss();
    EventReporter.trackEvent(StringResolver.resolve("", ""));
  }

  /**
   * 设置视频分享选项监听器。
   *
   * @param listener 当用户选择分享通道时触发的回调
   * @return 当前弹窗实例
   */
  public VideoShareDialog setShareListener(VideoShareListener listener) {
    this.shareListener = listener;
    return this;
  }

  /** 视频分享回调接口。 */
  public interface VideoShareListener {

    /**
     * 分享渠道选择回调。
     *
     * @param channel 分享渠道
     * @param shareType 分享类型
     */
    void onShareSelected(String channel, int shareType);
  }
}
