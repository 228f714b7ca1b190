/*
 * Binds the role-choice dialog: an arrow indicator view, a RecyclerView for the roles and a
 * confirm text, all under a LinearLayout root. bind finds the three views; nothing here sets the
 * RecyclerView's adapter or layout manager or touches the indicator, so the caller does that, and
 * setOnConfirmClick routes the confirm tap.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import com.prisavia.ai.widget.ArrowIndicatorView;

/** Binding for R.layout.dialog_choose_role: the role grid under an arrow, and a confirm button; variable onConfirmClick. */
public final class DialogChooseRoleBinding implements ViewBinding {
  /**
   * Unlike the other dialog bindings here, the root is a LinearLayout, so getRoot returns that
   * type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ArrowIndicatorView indicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView confirm;

  private DialogChooseRoleBinding(@NonNull LinearLayout rootView, @NonNull ArrowIndicatorView indicator,
      @NonNull RecyclerView recyclerView, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseRoleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseRoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id is recorded before each lookup; the first view not found ends the search and its id
    // is reported below.
    missingId: {
      id = R.id.indicator;
      ArrowIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogChooseRoleBinding((LinearLayout) rootView, indicator, recyclerView, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the view's resource name, e.g. one naming recycler_view when the
    // list is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Each call replaces any previous confirm listener; null leaves confirm without one.
   */
  public void setOnConfirmClick(@Nullable View.OnClickListener listener) {
    confirm.setOnClickListener(listener);
  }
}
