/*
 * Holds the views of a script detail screen, looked up once from the inflated layout, and wires
 * them to a ManuscriptDetailViewModel. A screen gets an instance from inflate or bind, then calls
 * setViewModel. That call keeps the view model, sets the click listeners on back, edit and delete,
 * and observes the title, content, time, status and cover LiveData so each change is written into
 * the matching view. Observation goes through bindData, which uses the root view's context as
 * lifecycle owner, so updates follow that screen's lifecycle.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.text.format.DateFormat;
import com.bumptech.glide.Glide;
import com.prisavia.ai.module.video.manuscript.detail.ManuscriptDetailViewModel;


/** A video script: title, time, cover, status and content, with edit and delete. */
public final class ActivityManuscriptDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it, so the layout's top view must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView contentText;

  private ActivityManuscriptDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbarContainer, @NonNull TextView backButton, @NonNull TextView titleText, @NonNull TextView editButton, @NonNull TextView deleteButton, @NonNull ImageView coverView, @NonNull TextView timeText, @NonNull TextView statusText, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.toolbarContainer = toolbarContainer;
    this.backButton = backButton;
    this.titleText = titleText;
    this.editButton = editButton;
    this.deleteButton = deleteButton;
    this.coverView = coverView;
    this.timeText = timeText;
    this.statusText = statusText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManuscriptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManuscriptDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent still supplies layout params, then adds the view
    // itself only when asked; with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_manuscript_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManuscriptDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Looks up each required child in turn, setting id before each search so that a missing view
    // leaves its id behind; the first null leaves the block for the exception below, and the
    // binding is built only when all nine are found.
    missingId: {
      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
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

      id = R.id.edit_button;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new ActivityManuscriptDetailBinding((LinearLayout) rootView, toolbarContainer, backButton, titleText, editButton, deleteButton, coverView, timeText, statusText, contentText);
    }
    // Turns the missing view's id into its resource name for the message, so a layout without the
    // delete button reports that id by name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Kept only to be returned by getViewModel; the listeners and observers capture the argument
   * directly.
   */
  @Nullable
  private ManuscriptDetailViewModel mViewModel;

  /** Binds the script's texts and cover and the back, edit and delete buttons to the view model. */
  public void setViewModel(@Nullable ManuscriptDetailViewModel viewModel) {
    mViewModel = viewModel;
    // A null view model clears the three listeners and returns before any observation, so the
    // texts and cover keep what they last showed.
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.closePage());
    editButton.setOnClickListener(viewModel == null ? null : v -> viewModel.requestEdit());
    deleteButton.setOnClickListener(viewModel == null ? null : v -> viewModel.requestDelete());
    if (viewModel == null) {
      return;
    }
    bindData(viewModel.getTitle(), titleText::setText);
    bindData(viewModel.getContent(), contentText::setText);
    // A null time shows an empty text; any other time is formatted as four-digit year, month and
    // day, then hour on a 24-hour clock and minutes.
    bindData(viewModel.getCreatedTime(), time -> timeText.setText(time == null ? ""
        : DateFormat.format("yyyy-MM-dd HH:mm", time)));
    // Only a status of exactly 2 shows the done text; null, 0, 1 or any other number show the
    // making text, e.g. 3 gives video_status_making.
    bindData(viewModel.getStatus(), status -> statusText.setText(status != null && status == 2
        ? R.string.video_status_done : R.string.video_status_making));
    // Glide loads the cover into the image view, with the request tied to that view.
    bindData(viewModel.getCover(), cover -> Glide.with(coverView).load(cover).into(coverView));
  }

  @Nullable
  public ManuscriptDetailViewModel getViewModel() {
    return mViewModel;
  }

  /** Observes {@code data} for the lifetime of the screen the views belong to (data binding's lifecycle owner). */
  private <V> void bindData(LiveData<V> data, Observer<V> observer) {
    // When the context is not a LifecycleOwner nothing is observed and the views keep their layout
    // values; no error is raised.
    if (rootView.getContext() instanceof LifecycleOwner) {
      data.observe((LifecycleOwner) rootView.getContext(), observer);
    }
  }
}
