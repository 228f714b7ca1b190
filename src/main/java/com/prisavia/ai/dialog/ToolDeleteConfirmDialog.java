/*
 * Shows a two-button confirmation for deleting a tool: the constructor wires the binding's cancel
 * and confirm clicks to private handlers, confirm calls the optional listener set through
 * setConfirmListener and then dismisses, and cancel only dismisses.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogToolDeleteConfirmBinding;
import com.prisavia.ai.base.BaseDialog;

import androidx.annotation.NonNull;

/**
 * 工具删除确认弹窗。
 *
 * <p>提供取消和删除两个操作按钮，通过监听器回调删除确认事件。
 */
@BaseDialog.Layout
public class ToolDeleteConfirmDialog extends BaseDialog<DialogToolDeleteConfirmBinding> {

  /** 删除确认回调监听器。 */
  public ToolDeleteConfirmListener confirmListener;

  /**
   * 构造工具删除确认弹窗。
   *
   * @param context 上下文对象
   */
  public ToolDeleteConfirmDialog(@NonNull Context context) {
    super(context, R.style.Theme_Common_Dialog);
    binding.setCancelClickListener(this::onCancelClicked);
    binding.setConfirmClickListener(this::onConfirmClicked);
  }

  private void onConfirmClicked(View view) {
    // The listener is optional; with none set, confirm still closes the dialog just as cancel
    // does.
    if (confirmListener != null) {
      confirmListener.onConfirm();
    }
    // Dismissal follows the callback, so the listener runs while the dialog is still showing.
    dismiss();
  }

  private void onCancelClicked(View view) {
    dismiss();
  }

  /**
   * 设置删除确认监听器。
   *
   * @param listener 用于处理删除操作的回调
   * @return 当前弹窗实例
   */
  public ToolDeleteConfirmDialog setConfirmListener(
      ToolDeleteConfirmListener listener) {
    this.confirmListener = listener;
    // Returning this lets creation, listener setup and showing be chained in one expression.
    return this;
  }

  /** 删除确认监听器接口。 */
  public interface ToolDeleteConfirmListener {

    /** 确认删除时触发。 */
    void onConfirm();
  }
}
