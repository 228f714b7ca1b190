/*
 * Wraps a layout whose root is itself the only view, a TextView cell: bind checks the root for
 * null and casts it, and setOnEnterClick puts the listener on that root.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garnerix.pro.R;

/** Binding for R.layout.item_choose_role_list_ai_diy_enter: the grid's first cell, opening the DIY roles; variable onEnterClick. */
public final class ItemChooseRoleListAiDiyEnterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemChooseRoleListAiDiyEnterBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseRoleListAiDiyEnterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseRoleListAiDiyEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the parent's layout parameters still apply; with
    // attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_choose_role_list_ai_diy_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseRoleListAiDiyEnterBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No child lookups are needed because the root is the whole cell; a root of another type fails
    // this cast with a ClassCastException.
    return new ItemChooseRoleListAiDiyEnterBinding((TextView) rootView);
  }

  public void setOnEnterClick(@Nullable View.OnClickListener listener) {
    // The listener covers the whole cell; passing null clears it.
    rootView.setOnClickListener(listener);
  }
}
