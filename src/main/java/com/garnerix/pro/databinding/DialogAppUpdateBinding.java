/*
 * Binds the app update dialog and drives its progress bar from a LiveData of download progress.
 * bind finds the close icon, content text, progress bar and confirm text; setters then wire
 * clicks, text and whether close shows. setProgressLiveData registers one shared observer,
 * showProgress, on the current LiveData and moves it when a new one is passed, so only one source
 * feeds the bar at a time.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** The update dialog: what is new, the download progress, update and (unless forced) close. */
public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView updateClose;

  @NonNull
  public final TextView updateContent;

  @NonNull
  public final ProgressBar updateProgress;

  @NonNull
  public final TextView updateConfirm;

  /**
   * The LiveData currently observed, or null when none; setProgressLiveData uses it to detach the
   * observer before switching sources.
   */
  @Nullable
  private LiveData<Float> progressLiveData;

  /**
   * A single observer instance is kept so the exact object added by observeForever can later be
   * passed to removeObserver.
   */
  private final Observer<Float> progressObserver = this::showProgress;

  private DialogAppUpdateBinding(@NonNull FrameLayout rootView, @NonNull ImageView updateClose, @NonNull TextView updateContent, @NonNull ProgressBar updateProgress, @NonNull TextView updateConfirm) {
    this.rootView = rootView;
    this.updateClose = updateClose;
    this.updateContent = updateContent;
    this.updateProgress = updateProgress;
    this.updateConfirm = updateConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The id variable tracks the view being looked up, so a failed lookup reports that view's name
    // after the block.
    missingId: {
      id = R.id.update_close;
      ImageView updateClose = ViewBindings.findChildViewById(rootView, id);
      if (updateClose == null) {
        break missingId;
      }

      id = R.id.update_content;
      TextView updateContent = ViewBindings.findChildViewById(rootView, id);
      if (updateContent == null) {
        break missingId;
      }

      id = R.id.update_progress;
      ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.update_confirm;
      TextView updateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (updateConfirm == null) {
        break missingId;
      }

      return new DialogAppUpdateBinding((FrameLayout) rootView, updateClose, updateContent, updateProgress, updateConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setOnCloseClickListener(@Nullable View.OnClickListener listener) {
    updateClose.setOnClickListener(listener);
  }

  public void setOnUpdateClickListener(@Nullable View.OnClickListener listener) {
    updateConfirm.setOnClickListener(listener);
  }

  public void setContent(@Nullable String content) {
    updateContent.setText(content);
  }

  public void setShowClose(boolean showClose) {
    // GONE rather than INVISIBLE, so the hidden close icon takes no space in the layout.
    updateClose.setVisibility(showClose ? View.VISIBLE : View.GONE);
  }

  /** Follows the download's progress (0..1): the bar shows once a download runs. */
  public void setProgressLiveData(@Nullable LiveData<Float> liveData) {
    // Passing the same LiveData again returns early, so the observer is not removed and re-added.
    if (progressLiveData == liveData) {
      return;
    }
    if (progressLiveData != null) {
      progressLiveData.removeObserver(progressObserver);
    }
    progressLiveData = liveData;
    if (liveData != null) {
      // observeForever ignores lifecycle, so the observer stays attached until this method is
      // called again with another LiveData or null.
      liveData.observeForever(progressObserver);
    } else {
      // With no source the bar is hidden and reset at once, since no observer will deliver a
      // value.
      showProgress(null);
    }
  }

  private void showProgress(@Nullable Float progress) {
    updateProgress.setVisibility(progress == null ? View.GONE : View.VISIBLE);
    // Scales 0..1 to 0..100 and rounds, e.g. 0.456 gives 45.6, rounded to 46; null hides the bar
    // and resets it to 0.
    updateProgress.setProgress(progress == null ? 0 : Math.round(progress * 100));
  }
}
