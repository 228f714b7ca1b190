/*
 * Wraps the inflated video-tool layout: a LinearLayout root holding a header, a back label and a
 * RecyclerView, each found once by id. Callers create it with inflate or bind, fill the
 * RecyclerView themselves, and call setViewModel so that a tap on back calls closeCurrentActivity
 * on a VideoToolViewModel.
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
import com.prisavia.ai.module.video.tool.VideoToolViewModel;

/** The video tool screen: all template videos. */
public final class ActivityVideoToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityVideoToolBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerView, @NonNull TextView backButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it. Passing
   * parent to inflate with attachToRoot false still gives the root layout params suited to that
   * parent.
   */
  @NonNull
  public static ActivityVideoToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoToolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup writes its id before the search, so after a break, id names the first missing
    // view. A layout without recycler_view, for example, fails with that view's resource name in
    // the message.
    missingId: {
      id = R.id.header_view;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVideoToolBinding((LinearLayout) rootView, headerView, backButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private VideoToolViewModel mViewModel;

  public void setViewModel(@Nullable VideoToolViewModel viewModel) {
    mViewModel = viewModel;
    // A null view model removes the back listener. The lambda captures the argument, so it keeps
    // calling that view model even if mViewModel is later replaced by other means.
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.closeCurrentActivity());
  }

  @Nullable
  public VideoToolViewModel getViewModel() {
    return mViewModel;
  }
}
