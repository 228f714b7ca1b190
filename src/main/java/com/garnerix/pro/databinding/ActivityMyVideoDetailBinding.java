/*
 * Looks up the views of a single-video screen, whose FrameLayout root stacks the TextureView
 * surface, a cover image, a loading spinner, a play button and a top bar. Part of them is wired to
 * a MyVideoDetailViewModel: setViewModel attaches the four button listeners and observes the title
 * and cover URL through bindData, which uses the root view's context as lifecycle owner. The video
 * surface, loading spinner and play button are only exposed as fields, so whatever drives playback
 * works with them directly.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import com.bumptech.glide.Glide;
import com.prisavia.ai.module.video.myvideo.detail.MyVideoDetailViewModel;


/** One of the user's videos: the player with save, share and delete. */
public final class ActivityMyVideoDetailBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so the layout's top view must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Surface for the video frames; setViewModel leaves it alone, so playback code uses it directly.
   */
  @NonNull
  public final TextureView videoView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView deleteButton;

  private ActivityMyVideoDetailBinding(@NonNull FrameLayout rootView, @NonNull TextureView videoView, @NonNull ImageView coverView, @NonNull ProgressBar loadingView, @NonNull ImageView playButton, @NonNull LinearLayout topBar, @NonNull TextView backButton, @NonNull TextView titleText, @NonNull TextView saveButton, @NonNull TextView shareButton, @NonNull TextView deleteButton) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.coverView = coverView;
    this.loadingView = loadingView;
    this.playButton = playButton;
    this.topBar = topBar;
    this.backButton = backButton;
    this.titleText = titleText;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent's layout params apply, then adds the view only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVideoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Resolves all ten children in order, setting id before each lookup; the first one absent ends
    // the block and only a complete set builds the binding.
    missingId: {
      id = R.id.video_view;
      TextureView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ActivityMyVideoDetailBinding((FrameLayout) rootView, videoView, coverView, loadingView, playButton, topBar, backButton, titleText, saveButton, shareButton, deleteButton);
    }
    // The message carries the resource name of the first missing view, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returned by getViewModel; the listeners and observers capture the argument itself.
   */
  @Nullable
  private MyVideoDetailViewModel mViewModel;

  /**
   * Binds the title and cover and the buttons to the view model: back = notifyDataChanged (the screen returns its
   * result), save = requestSave, share = requestShare, delete = requestDelete (the screen closes once it is deleted).
   */
  public void setViewModel(@Nullable MyVideoDetailViewModel viewModel) {
    mViewModel = viewModel;
    // Passing null clears all four listeners and skips observation, so the title and cover keep
    // their last values.
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.notifyDataChanged());
    saveButton.setOnClickListener(viewModel == null ? null : v -> viewModel.requestSave());
    shareButton.setOnClickListener(viewModel == null ? null : v -> viewModel.requestShare());
    deleteButton.setOnClickListener(viewModel == null ? null : v -> viewModel.requestDelete());
    if (viewModel == null) {
      return;
    }
    bindData(viewModel.getTitle(), titleText::setText);
    // Glide loads the cover URL into coverView; a new load into the same view replaces any earlier
    // request.
    bindData(viewModel.getCoverUrl(), cover -> Glide.with(coverView).load(cover).into(coverView));
  }

  @Nullable
  public MyVideoDetailViewModel getViewModel() {
    return mViewModel;
  }

  /** Observes {@code data} for the lifetime of the screen the views belong to (data binding's lifecycle owner). */
  private <V> void bindData(LiveData<V> data, Observer<V> observer) {
    // Without a LifecycleOwner context the LiveData are not observed at all, and the title and
    // cover stay as in the layout.
    if (rootView.getContext() instanceof LifecycleOwner) {
      data.observe((LifecycleOwner) rootView.getContext(), observer);
    }
  }
}
