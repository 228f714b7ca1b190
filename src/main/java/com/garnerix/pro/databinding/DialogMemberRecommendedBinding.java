/*
 * Wraps the recommended-membership dialog: a close icon, a content text and two buttons in a
 * FrameLayout root. Instances come only from bind, either directly or through inflate, and bind
 * throws naming the first of the four views it cannot find. Each setter then forwards a listener
 * to one view, and setShowClose switches the close icon between visible and invisible.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_member_recommended; variables onConfirm, onCurrentMember, onClose, showClose. */
public final class DialogMemberRecommendedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  /**
   * Declared as Button despite the tv prefix; the assignment in bind casts whatever view carries
   * R.id.tv_confirm, so a non-Button there throws ClassCastException during bind.
   */
  @NonNull
  public final Button tvConfirm;

  @NonNull
  public final Button tvCurrent;

  private DialogMemberRecommendedBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull Button tvConfirm, @NonNull Button tvCurrent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvConfirm = tvConfirm;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberRecommendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is read only for LayoutParams; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_member_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberRecommendedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: iv_close, tv_content, tv_confirm, tv_current. The first null
    // breaks out with id still set to that view's ID, so the exception names exactly one view even
    // when several are absent.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      Button tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current;
      Button tvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrent == null) {
        break missingId;
      }

      return new DialogMemberRecommendedBinding((FrameLayout) rootView, ivClose, tvContent, tvConfirm, tvCurrent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setOnConfirm(@Nullable View.OnClickListener listener) {
    tvConfirm.setOnClickListener(listener);
  }

  public void setOnCurrentMember(@Nullable View.OnClickListener listener) {
    // Passing null removes any listener previously set on the button.
    tvCurrent.setOnClickListener(listener);
  }

  public void setOnClose(@Nullable View.OnClickListener listener) {
    ivClose.setOnClickListener(listener);
  }

  /** Shows or hides the close button. */
  public void setShowClose(boolean showClose) {
    // INVISIBLE rather than GONE keeps the icon's space in the layout, so hiding it does not shift
    // the other views; true restores VISIBLE.
    ivClose.setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
  }
}
