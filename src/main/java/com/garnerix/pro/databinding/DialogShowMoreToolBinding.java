/*
 * Binds the more-tools dialog: a title, a RecyclerView of tools and a close text in a LinearLayout
 * root. bind locates all three or throws, and the only setter wires the close text. Setting the
 * title and filling the list are left to callers through the public fields.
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

/** More tools: a title, the tools in a grid, close. */
public final class DialogShowMoreToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Only located here; it shows nothing until the caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView toolList;

  @NonNull
  public final TextView closeButton;

  private DialogShowMoreToolBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull RecyclerView toolList, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toolList = toolList;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowMoreToolBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes stay unapplied until the caller places
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowMoreToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_more_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowMoreToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order is title_text, tool_list, close_button. id is reassigned before each lookup, so
    // the failure path always knows which view was absent.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tool_list;
      RecyclerView toolList = ViewBindings.findChildViewById(rootView, id);
      if (toolList == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogShowMoreToolBinding((LinearLayout) rootView, titleText, toolList, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setOnCloseClickListener(@Nullable View.OnClickListener listener) {
    // The close control is a TextView; setting a listener also makes it clickable, and null
    // removes the handler.
    closeButton.setOnClickListener(listener);
  }
}
