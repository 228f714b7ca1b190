/*
 * Gives typed access to the dialog_manuscript_delete views: a FrameLayout root with a cancel
 * button and a confirm button. bind finds both by id, and both inflate overloads feed it a fresh
 * tree. A returned binding holds both buttons for its lifetime, and the two setters forward click
 * handlers to those final fields.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;


/** The script delete confirmation. */
public final class DialogManuscriptDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  private DialogManuscriptDeleteBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogManuscriptDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogManuscriptDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is forced off so parent only supplies LayoutParams. When attachToParent is true
    // the root is added below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_manuscript_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogManuscriptDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // cancel_button is checked before confirm_button, so the error names cancel_button when both
    // are missing.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new DialogManuscriptDeleteBinding((FrameLayout) rootView, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setOnCancel(@Nullable View.OnClickListener listener) {
    cancelButton.setOnClickListener(listener);
  }

  public void setOnConfirm(@Nullable View.OnClickListener listener) {
    // Null clears the handler, and a non-null one makes the button clickable.
    confirmButton.setOnClickListener(listener);
  }
}
