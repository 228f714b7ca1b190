/*
 * Binds the member retention dialog: a description, a countdown text, and confirm and cancel
 * buttons in a FrameLayout root. bind resolves all four views or throws with the first absent ID,
 * and the two setters then attach listeners to the buttons. No method here writes to
 * descriptionText or countdownText; updating their text, including advancing the countdown, is
 * left to callers through the public fields.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_retention_member; variables onConfirmClickListener, onCancelClickListener. */
public final class DialogRetentionMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView descriptionText;

  /**
   * No setter touches this view; callers write the countdown text directly through this field.
   */
  @NonNull
  public final TextView countdownText;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnCancel;

  private DialogRetentionMemberBinding(@NonNull FrameLayout rootView, @NonNull TextView descriptionText, @NonNull TextView countdownText, @NonNull Button btnConfirm, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.countdownText = countdownText;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetentionMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetentionMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent gives the root matching LayoutParams, while attachToRoot false
    // defers the add. The explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_retention_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetentionMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is description_text, countdown_text, btn_confirm, btn_cancel. If both buttons are
    // absent, the error here names btn_confirm, whereas DialogMemberPolicyBinding, which checks
    // cancel first, would name btn_cancel.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new DialogRetentionMemberBinding((FrameLayout) rootView, descriptionText, countdownText, btnConfirm, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setOnConfirmClickListener(@Nullable View.OnClickListener listener) {
    // Replaces the current listener; null removes it.
    btnConfirm.setOnClickListener(listener);
  }

  public void setOnCancelClickListener(@Nullable View.OnClickListener listener) {
    btnCancel.setOnClickListener(listener);
  }
}
