/*
 * Binds the share dialog: a close icon and four share-channel text views in a LinearLayout root.
 * bind checks all five views in field order and throws naming the first one it cannot find. Each
 * listener setter wires exactly one view. The channel setters, numbered first to fourth, follow
 * the same order as the fields and the lookups in bind.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_share: the four share channels and close. */
public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvMoments;

  @NonNull
  public final TextView tvQzone;

  @NonNull
  public final TextView tvQq;


  /**
   * Takes the five child views in the same order bind finds them.
   */
  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvWechat, @NonNull TextView tvMoments, @NonNull TextView tvQzone, @NonNull TextView tvQq) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvWechat = tvWechat;
    this.tvMoments = tvMoments;
    this.tvQzone = tvQzone;
    this.tvQq = tvQq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for LayoutParams; attachToParent true requires a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in sequence. If tv_moments and tv_qq were both absent, the break happens at
    // tv_moments and only that ID reaches the message; tv_qzone and tv_qq are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tv_moments;
      TextView tvMoments = ViewBindings.findChildViewById(rootView, id);
      if (tvMoments == null) {
        break missingId;
      }

      id = R.id.tv_qzone;
      TextView tvQzone = ViewBindings.findChildViewById(rootView, id);
      if (tvQzone == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      return new DialogShareBinding((LinearLayout) rootView, ivClose, tvWechat, tvMoments, tvQzone, tvQq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setOnCloseClickListener(@Nullable View.OnClickListener listener) {
    // Replaces whatever listener the close icon had; null removes it.
    ivClose.setOnClickListener(listener);
  }

  /** WeChat chat. */
  public void setOnFirstOptionClickListener(@Nullable View.OnClickListener listener) {
    // First of the four channel setters; each replaces the listener previously set on its view,
    // and null removes it.
    tvWechat.setOnClickListener(listener);
  }

  /** WeChat moments. */
  public void setOnSecondOptionClickListener(@Nullable View.OnClickListener listener) {
    tvMoments.setOnClickListener(listener);
  }

  /** QZone. */
  public void setOnThirdOptionClickListener(@Nullable View.OnClickListener listener) {
    tvQzone.setOnClickListener(listener);
  }

  /** QQ. */
  public void setOnFourthOptionClickListener(@Nullable View.OnClickListener listener) {
    // Last channel setter. The four setters are independent, so a channel left without a listener
    // gets no click handling from this binding.
    tvQq.setOnClickListener(listener);
  }

}
