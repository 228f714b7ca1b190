/*
 * Wraps the enlarged-picture layout and connects it to EnlargePaintViewModel. bind collects the
 * picture, the top bar with its back image, and the bottom bar with save and share. setViewModel
 * sends the three clicks to the model. When the view's context is a LifecycleOwner, it also lets
 * the model's save-mode LiveData show or hide the bottom bar. A long-press handler for the picture
 * is set separately through setOnLongClickListener and is not tied to the model.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import com.prisavia.ai.module.chat.paint.EnlargePaintViewModel;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.widget.AdaptiveHeightImageView;

/** Binding for R.layout.activity_enlarge_paint: the full-size picture, back, save and share. */
public final class ActivityEnlargePaintBinding implements ViewBinding {
  /**
   * The root FrameLayout. setViewModel also checks its context for a lifecycle to observe with.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdaptiveHeightImageView imageView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  /**
   * The model last passed to setViewModel, returned by getViewModel. Null before the first call.
   */
  @Nullable
  private EnlargePaintViewModel viewModel;

  private ActivityEnlargePaintBinding(@NonNull FrameLayout rootView, @NonNull AdaptiveHeightImageView imageView, @NonNull LinearLayout topBar, @NonNull ImageView ivBack, @NonNull LinearLayout bottomBar, @NonNull TextView tvSave, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.topBar = topBar;
    this.ivBack = ivBack;
    this.bottomBar = bottomBar;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnlargePaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnlargePaintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_enlarge_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in order, from image_view to tv_share. The first lookup that returns null ends
   * the block, and its id goes into the exception message.
   */
  @NonNull
  public static ActivityEnlargePaintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image_view;
      AdaptiveHeightImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new ActivityEnlargePaintBinding((FrameLayout) rootView, imageView, topBar, ivBack, bottomBar, tvSave, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  public EnlargePaintViewModel getViewModel() {
    return viewModel;
  }

  /** Back closes, save and share go to the view model; the save/share bar is hidden in save mode. */
  public void setViewModel(@Nullable EnlargePaintViewModel viewModel) {
    this.viewModel = viewModel;
    // A null model is stored and nothing else changes: listeners set by an earlier call stay on
    // the views.
    if (viewModel == null) {
      return;
    }
    ivBack.setOnClickListener(v -> viewModel.finish());
    tvSave.setOnClickListener(v -> viewModel.onSaveClick());
    tvShare.setOnClickListener(v -> viewModel.onShareClick());
    // Without a LifecycleOwner context the clicks still work, but save mode is not observed. The
    // bottom bar then keeps the visibility the layout gave it.
    if (rootView.getContext() instanceof LifecycleOwner) {
      // The observer is tied to the context's lifecycle, so it gets updates only while that
      // lifecycle is at least started and is removed once it is destroyed. While
      // BooleanUtils.isTrue(saveMode) holds, the bar is GONE rather than INVISIBLE, so it takes no
      // space.
      viewModel.getSaveMode().observe((LifecycleOwner) rootView.getContext(),
          saveMode -> bottomBar.setVisibility(BooleanUtils.isTrue(saveMode) ? View.GONE : View.VISIBLE));
    }
  }

  /** A long press on the picture. */
  public void setOnLongClickListener(@Nullable View.OnLongClickListener listener) {
    // Passing null removes the picture's long-press handler.
    imageView.setOnLongClickListener(listener);
  }

}
