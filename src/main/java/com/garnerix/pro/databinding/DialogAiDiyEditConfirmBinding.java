/*
 * Wraps the inflated AI DIY edit-confirm layout: a FrameLayout root with cancel and confirm
 * buttons plus title and message texts, all found once by id in bind. Each button is exposed under
 * two field names that point to the same Button object, and each has two setter names. So a
 * listener set through one name replaces any set through the other, because a view holds one click
 * listener. Callers fill the title and message through the public fields.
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

/**
 * Binding for R.layout.dialog_ai_diy_edit_confirm; CommonSureDialog names the buttons confirmButton/cancelButton and
 * their listeners setOnConfirmClick/setOnCancelClick.
 */
public final class DialogAiDiyEditConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * The same object as btnCancel, assigned in the constructor; likewise, confirmButton is
   * btnConfirm.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  /**
   * Private; bind supplies four views, and the constructor stores the two buttons twice.
   */
  private DialogAiDiyEditConfirmBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cancelButton = btnCancel;
    this.confirmButton = btnConfirm;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiDiyEditConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static DialogAiDiyEditConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_diy_edit_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiDiyEditConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All four views are required. A layout that has both buttons but lacks message_text still
    // fails, and the exception names message_text.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new DialogAiDiyEditConfirmBinding((FrameLayout) rootView, btnCancel, btnConfirm, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Click listener of btnCancel. */
  public void setOnCancelClickListener(@Nullable View.OnClickListener listener) {
    btnCancel.setOnClickListener(listener);
  }

  /** Click listener of btnConfirm. */
  public void setOnConfirmClickListener(@Nullable View.OnClickListener listener) {
    btnConfirm.setOnClickListener(listener);
  }

  /**
   * Passes the listener on to setOnCancelClickListener, so it ends up on the same btnCancel view.
   */
  public void setOnCancelClick(@Nullable View.OnClickListener listener) {
    setOnCancelClickListener(listener);
  }

  /**
   * Passes the listener on to setOnConfirmClickListener, which sets it on btnConfirm, the same
   * view as confirmButton.
   */
  public void setOnConfirmClick(@Nullable View.OnClickListener listener) {
    setOnConfirmClickListener(listener);
  }
}
