/*
 * Gives typed access to the dialog_delete_my_video views: a FrameLayout root holding a tip
 * TextView, a cancel button and a delete button. Instances come only from bind, called directly or
 * through inflate. bind checks the three ids in the order tip_text, cancel_button, delete_button
 * and stops at the first one missing. The setters forward to the stored buttons, and
 * setDeleteEnabled lets a caller hold off the delete action while cancel stays usable.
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


/** The video delete confirmation with its countdown. */
public final class DialogDeleteMyVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  private DialogDeleteMyVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView tipText, @NonNull Button cancelButton, @NonNull Button deleteButton) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteMyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMyVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams that fit parent. The
    // attach step below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_my_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMyVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new DialogDeleteMyVideoBinding((FrameLayout) rootView, tipText, cancelButton, deleteButton);
    }
    // getResourceName turns the numeric id left by the failed step into its package:type/name
    // form, so the error shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setOnCancelClickListener(@Nullable View.OnClickListener listener) {
    cancelButton.setOnClickListener(listener);
  }

  public void setOnDeleteClickListener(@Nullable View.OnClickListener listener) {
    deleteButton.setOnClickListener(listener);
  }

  public void setDeleteEnabled(boolean enabled) {
    // A disabled button ignores taps, so the listener set through setOnDeleteClickListener does
    // not run until this is called with true again.
    deleteButton.setEnabled(enabled);
  }
}
