/*
 * Gives typed access to the dialog_important_tips views: a FrameLayout root with a content
 * TextView, a check-row LinearLayout, a check icon and a confirm TextView. bind requires all four
 * ids and throws on the first absent one, and both inflate overloads reach it after building the
 * tree. There are no listener setters, so callers attach clicks to layoutCheck and btnConfirm
 * directly. They also track the check state themselves and push it back through setChecked.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** The launch notice: its text, the "don't show again" box and confirm. */
public final class DialogImportantTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tipsContent;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView btnConfirm;

  private DialogImportantTipsBinding(@NonNull FrameLayout rootView, @NonNull TextView tipsContent, @NonNull LinearLayout layoutCheck, @NonNull ImageView ivCheck, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.tipsContent = tipsContent;
    this.layoutCheck = layoutCheck;
    this.ivCheck = ivCheck;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImportantTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImportantTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next step so parent can still shape the root's LayoutParams. A null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_important_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImportantTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id moves through tips_content, layout_check, iv_check and btn_confirm before each search, so
    // a break leaves it on the first view not found.
    missingId: {
      id = R.id.tips_content;
      TextView tipsContent = ViewBindings.findChildViewById(rootView, id);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.layout_check;
      LinearLayout layoutCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new DialogImportantTipsBinding((FrameLayout) rootView, tipsContent, layoutCheck, ivCheck, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Ticks the "don't show again" box. */
  public void setChecked(boolean checked) {
    // The icon and its row get the same selected state, so any state-based drawable on either one
    // shows the same value. Taps do not change selected state on their own, so the caller passes
    // the new value here.
    ivCheck.setSelected(checked);
    layoutCheck.setSelected(checked);
  }
}
