/*
 * Wraps the inflated sample-player layout: a FrameLayout root with a texture view, cover image,
 * progress bar, play icon, header, back label, title, description and make button, each found once
 * by id. After inflate or bind, setViewModel routes the back and make clicks to a
 * VideoSampleViewModel and keeps the title and description texts in step with its LiveData.
 * bindData does that observing through the root's context. Nothing in this class drives the
 * texture view, cover, loading indicator or play icon; callers work with those fields directly.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.prisavia.ai.module.video.sample.VideoSampleViewModel;


/** The sample player: a template video with its title, description and make-the-same button. */
public final class ActivityVideoSampleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button makeButton;

  /**
   * Private, so every instance comes from bind, which has already checked that all ten references
   * are non-null.
   */
  private ActivityVideoSampleBinding(@NonNull FrameLayout rootView, @NonNull TextureView textureView, @NonNull ImageView coverView, @NonNull ProgressBar loadingView, @NonNull ImageView playButton, @NonNull LinearLayout headerView, @NonNull TextView backButton, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull Button makeButton) {
    this.rootView = rootView;
    this.textureView = textureView;
    this.coverView = coverView;
    this.loadingView = loadingView;
    this.playButton = playButton;
    this.headerView = headerView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.makeButton = makeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because addView is called on it. Passing
   * parent while inflating with attachToRoot false still gives the root layout params suited to
   * that parent.
   */
  @NonNull
  public static ActivityVideoSampleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSampleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are nine lookups, done in field order. Each one sets id first, so when one of them
    // fails, the message names the first view that was not found; a layout missing only
    // description_text is reported as description_text.
    missingId: {
      id = R.id.texture_view;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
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

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.make_button;
      Button makeButton = ViewBindings.findChildViewById(rootView, id);
      if (makeButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityVideoSampleBinding((FrameLayout) rootView, textureView, coverView, loadingView, playButton, headerView, backButton, titleText, descriptionText, makeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private VideoSampleViewModel mViewModel;

  /** Binds the title and description, back (leave the player) and make-the-same to the view model. */
  public void setViewModel(@Nullable VideoSampleViewModel viewModel) {
    mViewModel = viewModel;
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.exitPlayer());
    // The make button's click calls refreshPlayUrl on the view model.
    makeButton.setOnClickListener(viewModel == null ? null : v -> viewModel.refreshPlayUrl());
    // On null, only the two listeners are cleared. The title and description keep whatever they
    // last showed, and any observers added by earlier calls stay registered.
    if (viewModel == null) {
      return;
    }
    // Each call adds new observers. Those added by a previous call are not removed here, so
    // calling this twice with different view models leaves both feeding the same text views.
    bindData(viewModel.getTitle(), titleText::setText);
    bindData(viewModel.getDescription(), descriptionText::setText);
  }

  @Nullable
  public VideoSampleViewModel getViewModel() {
    return mViewModel;
  }

  /** Observes {@code data} for the lifetime of the screen the views belong to (data binding's lifecycle owner). */
  private <V> void bindData(LiveData<V> data, Observer<V> observer) {
    // Nothing is observed unless the context is a LifecycleOwner, and in that case the texts are
    // never set by this class. Under LiveData's rules, updates arrive only while the owner is at
    // least started, the latest value is delivered when it becomes active, and the observer is
    // dropped when the owner is destroyed.
    if (rootView.getContext() instanceof LifecycleOwner) {
      data.observe((LifecycleOwner) rootView.getContext(), observer);
    }
  }
}
