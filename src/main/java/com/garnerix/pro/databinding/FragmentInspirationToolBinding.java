/*
 * Resolves the views of fragment_inspiration_tool: a title, two group buttons, the tools
 * RecyclerView and a retry button under a LinearLayout root. Either inflate overload leads to
 * bind, which checks the five ids in order and reports the first one missing. Nothing in this
 * class changes selection or visibility, so switching groups, filling toolList and showing retry
 * are left to the code that holds the binding.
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

/** The tools tab: the title, the switch between the first and second group, the group's tools, and retry. */
public final class FragmentInspirationToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView inspirationToolTitle;

  /**
   * The group switches are plain TextViews, with no checked state of their own like a CheckBox
   * has.
   */
  @NonNull
  public final TextView firstGroupButton;

  @NonNull
  public final TextView secondGroupButton;

  /**
   * Only the RecyclerView is held; its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView toolList;

  @NonNull
  public final TextView retryButton;

  private FragmentInspirationToolBinding(@NonNull LinearLayout rootView, @NonNull TextView inspirationToolTitle, @NonNull TextView firstGroupButton, @NonNull TextView secondGroupButton, @NonNull RecyclerView toolList, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.inspirationToolTitle = inspirationToolTitle;
    this.firstGroupButton = firstGroupButton;
    this.secondGroupButton = secondGroupButton;
    this.toolList = toolList;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspirationToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspirationToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by hand below when requested.
    View root = inflater.inflate(R.layout.fragment_inspiration_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspirationToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If retry_button alone is missing, the first four lookups succeed and the exception names
    // retry_button.
    missingId: {
      id = R.id.inspiration_tool_title;
      TextView inspirationToolTitle = ViewBindings.findChildViewById(rootView, id);
      if (inspirationToolTitle == null) {
        break missingId;
      }

      id = R.id.first_group_button;
      TextView firstGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (firstGroupButton == null) {
        break missingId;
      }

      id = R.id.second_group_button;
      TextView secondGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (secondGroupButton == null) {
        break missingId;
      }

      id = R.id.tool_list;
      RecyclerView toolList = ViewBindings.findChildViewById(rootView, id);
      if (toolList == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast requires the root of fragment_inspiration_tool to be a LinearLayout.
      return new FragmentInspirationToolBinding((LinearLayout) rootView, inspirationToolTitle, firstGroupButton, secondGroupButton, toolList, retryButton);
    }
    // The message uses the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
