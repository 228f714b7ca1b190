/*
 * Wraps the inflated tips dialog layout, whose root must be a FrameLayout and which has no child
 * views looked up here, so the binding holds only the root. Callers inflate through either inflate
 * overload or wrap an existing view with bind, then hand getRoot() to the dialog.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_ai_edit_avatar_tips. */
public final class DialogAiEditAvatarTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogAiEditAvatarTipsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiEditAvatarTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiEditAvatarTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; attaching is
    // done by the addView below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_ai_edit_avatar_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiEditAvatarTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a FrameLayout.
    return new DialogAiEditAvatarTipsBinding((FrameLayout) rootView);
  }
}
