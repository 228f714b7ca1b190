/*
 * Holds typed references to the ten child views and the LinearLayout root of the video tab layout,
 * found by id once, and wires four text buttons to a view model. A caller gets an instance from
 * inflate or bind; bind looks up every child in a fixed order and fails on the first one that is
 * absent, so a returned binding never holds a null view. After that, setViewModel installs click
 * listeners that forward to the model, while the banner, both recyclers and the two tip texts are
 * left for the fragment to fill itself.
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
import app.video.MarqueeBannerView;
import com.garnerix.pro.R;
import com.prisavia.ai.module.video2.VideoV2ViewModel;

/** The video tab: header buttons, marquee, template-video row and tool grid. */
public final class FragmentVideoV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView videoToolButton;

  @NonNull
  public final TextView myManuscriptButton;

  @NonNull
  public final TextView myVideoButton;

  @NonNull
  public final MarqueeBannerView banner;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final RecyclerView videoRecycler;

  @NonNull
  public final TextView tipLeft;

  @NonNull
  public final TextView tipRight;

  @NonNull
  public final RecyclerView toolRecycler;

  /**
   * Private so that bind, which has already checked every view, is the only way to build one.
   */
  private FragmentVideoV2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout, @NonNull TextView videoToolButton, @NonNull TextView myManuscriptButton, @NonNull TextView myVideoButton, @NonNull MarqueeBannerView banner, @NonNull TextView moreButton, @NonNull RecyclerView videoRecycler, @NonNull TextView tipLeft, @NonNull TextView tipRight, @NonNull RecyclerView toolRecycler) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.videoToolButton = videoToolButton;
    this.myManuscriptButton = myManuscriptButton;
    this.myVideoButton = myVideoButton;
    this.banner = banner;
    this.moreButton = moreButton;
    this.videoRecycler = videoRecycler;
    this.tipLeft = tipLeft;
    this.tipRight = tipRight;
    this.toolRecycler = toolRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false even when a parent is given: the parent only supplies layout
    // params, and inflate then returns the layout's root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_video_v2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so breaking out of this block leaves it on the first
    // missing view; for example, with banner absent the lookups stop at R.id.banner and the
    // message below names that resource.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.video_tool_button;
      TextView videoToolButton = ViewBindings.findChildViewById(rootView, id);
      if (videoToolButton == null) {
        break missingId;
      }

      id = R.id.my_manuscript_button;
      TextView myManuscriptButton = ViewBindings.findChildViewById(rootView, id);
      if (myManuscriptButton == null) {
        break missingId;
      }

      id = R.id.my_video_button;
      TextView myVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (myVideoButton == null) {
        break missingId;
      }

      id = R.id.banner;
      MarqueeBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.video_recycler;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      id = R.id.tip_left;
      TextView tipLeft = ViewBindings.findChildViewById(rootView, id);
      if (tipLeft == null) {
        break missingId;
      }

      id = R.id.tip_right;
      TextView tipRight = ViewBindings.findChildViewById(rootView, id);
      if (tipRight == null) {
        break missingId;
      }

      id = R.id.tool_recycler;
      RecyclerView toolRecycler = ViewBindings.findChildViewById(rootView, id);
      if (toolRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another type fails here with a
      // ClassCastException.
      return new FragmentVideoV2Binding((LinearLayout) rootView, headerLayout, videoToolButton, myManuscriptButton, myVideoButton, banner, moreButton, videoRecycler, tipLeft, tipRight, toolRecycler);
    }
    // Turns the numeric id into its resource name so the error says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only kept for getViewModel; the listeners capture the argument, not this field.
   */
  @Nullable
  private VideoV2ViewModel mViewModel;

  /** The header buttons call the view model's handlers. */
  public void setViewModel(@Nullable VideoV2ViewModel viewModel) {
    mViewModel = viewModel;
    // A null model clears all four listeners, so a click does nothing instead of reaching a stale
    // model; calling again with a new model replaces them.
    videoToolButton.setOnClickListener(viewModel == null ? null : v -> viewModel.openVideoTool());
    myManuscriptButton.setOnClickListener(viewModel == null ? null : v -> viewModel.openMyManuscript());
    myVideoButton.setOnClickListener(viewModel == null ? null : v -> viewModel.openMyVideo());
    // The more button goes to openVideoToolEntry, a different handler from the video tool button's
    // openVideoTool.
    moreButton.setOnClickListener(viewModel == null ? null : v -> viewModel.openVideoToolEntry());
  }

  @Nullable
  public VideoV2ViewModel getViewModel() {
    return mViewModel;
  }
}
