/*
 * Shows a non-cancelable dialog for cycling through candidate texts and confirming one. setOptions
 * stores the list, displays its first entry and sets the title. The next-option button locates the
 * displayed text in the list and moves one place forward, wrapping around. Confirm passes the
 * displayed text to the listener but does not dismiss the dialog.
 */
package com.prisavia.ai.dialog;

import android.content.Context;
import android.view.View;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.DialogWechatImportChooseCopyBinding;
import com.prisavia.ai.base.BaseDialog;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * 微信文案导入弹窗，用于切换并确认复制内容。
 *
 * <p>支持设置标题与候选列表，确认时回调当前选中的文本。
 */
@BaseDialog.Layout
public class WechatImportChooseCopyDialog extends BaseDialog<DialogWechatImportChooseCopyBinding> {

  /** 复制候选列表，用于切换文本。 */
  public List<String> options;
  /** 选择回调监听器。 */
  public WechatCopySelectListener selectionListener;

  /**
   * 创建微信导入弹窗。
   *
   * @param context 上下文
   */
  public WechatImportChooseCopyDialog(@NonNull Context context) {
    super(context, R.style.Theme_Common_Dialog);
    setCancelable(false);
    binding.setConfirmClickListener(this::onConfirmClicked);
    binding.setNextOptionClickListener(this::onNextOptionClicked);
  }

  /**
   * 点击切换按钮时，在候选列表中轮询切换文案。
   *
   * @param view 触发事件的视图
   */
  private void onNextOptionClicked(View view) {
    // With no list or a single entry there is nothing to cycle.
    if (options == null || options.size() <= 1) {
      return;
    }
    String current = binding.getSelectedText();
    // indexOf returns the first equal entry, so with duplicate texts cycling resumes from the
    // first copy; text not in the list stops cycling.
    int index = options.indexOf(current);
    if (index < 0) {
      return;
    }
    // Example: with three options at index 2, (2 + 1) % 3 gives 0, wrapping to the first.
    index = (index + 1) % options.size();
    binding.setSelectedText(options.get(index));
  }

  /**
   * 点击确认按钮后，将当前选中文案通知监听器。
   *
   * @param view 触发事件的视图
   */
  private void onConfirmClicked(View view) {
    if (selectionListener != null) {
      selectionListener.onSelected(binding.getSelectedText());
    }
  }

  /**
   * 配置弹窗内容，包括选项列表与标题。
   *
   * @param options 可供选择的复制候选列表
   * @param title 弹窗标题
   */
  public void setOptions(List<String> options, String title) {
    // A null or empty list is ignored, keeping any earlier list and displayed text, but the title
    // is still set.
    if (options != null && options.size() > 0) {
      this.options = options;
      binding.setSelectedText(options.get(0));
    }
    binding.setTitleText(title);
  }

  /**
   * 设置复制选择监听器。
   *
   * @param listener 当用户确认复制内容时的回调
   */
  public void setSelectionListener(WechatCopySelectListener listener) {
    this.selectionListener = listener;
  }

  /** 当用户确认复制选项时触发的回调接口。 */
  public interface WechatCopySelectListener {

    /**
     * 确认复制时触发。
     *
     * @param text 被选中的文案内容
     */
    void onSelected(String text);
  }
}
