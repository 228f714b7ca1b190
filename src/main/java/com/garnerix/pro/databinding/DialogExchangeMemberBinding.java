/*
 * Gives typed access to the dialog_exchange_member views: a FrameLayout root, a code EditText, a
 * confirm button and a cancel button. inflate builds the tree and bind looks up each view by id.
 * bind returns a binding only when all three are present and otherwise throws with the missing
 * id's name. The code is read from etCode, and the setters attach click handling to the two
 * buttons.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_exchange_member (the redeem-code dialog). */
public final class DialogExchangeMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnCancel;

  private DialogExchangeMemberBinding(@NonNull FrameLayout rootView, @NonNull EditText etCode, @NonNull Button btnConfirm, @NonNull Button btnCancel) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExchangeMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExchangeMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attaching off so the root still gets LayoutParams for parent. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_exchange_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExchangeMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run et_code, btn_confirm, btn_cancel in that order. On the first null the break skips
    // construction and leaves id naming that view.
    missingId: {
      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      return new DialogExchangeMemberBinding((FrameLayout) rootView, etCode, btnConfirm, btnCancel);
    }
    // Resolves the int id left by the failed step to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Click listener of btnConfirm. */
  public void setOnConfirm(@Nullable View.OnClickListener listener) {
    // Passing null removes the listener, and setting one makes the button clickable.
    btnConfirm.setOnClickListener(listener);
  }

  /** Click listener of btnCancel. */
  public void setOnCancel(@Nullable View.OnClickListener listener) {
    btnCancel.setOnClickListener(listener);
  }
}
