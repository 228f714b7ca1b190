/*
 * Holds typed references to the five share entries and the close button of the dialog_video_share
 * layout, so callers never search for them again. Either inflate overload creates the layout and
 * hands its root to bind, which looks up each child id in a fixed order and throws on the first
 * one absent. The constructor is private, so bind is the only way to get an instance. The six
 * listener setters forward to the matching view and can be called at any time after that, each
 * replacing the listener set before.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;


/** The video share channels. */
public final class DialogVideoShareBinding implements ViewBinding {
  /**
   * The layout's root, cast to FrameLayout in bind; getRoot returns it as the view to display.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView shareZero;

  @NonNull
  public final TextView shareOne;

  @NonNull
  public final TextView shareTwo;

  @NonNull
  public final TextView shareThree;

  @NonNull
  public final TextView shareFour;

  @NonNull
  public final TextView closeButton;

  /**
   * Private: instances come only from bind, which has already checked that none of these arguments
   * is null.
   */
  private DialogVideoShareBinding(@NonNull FrameLayout rootView, @NonNull TextView shareZero, @NonNull TextView shareOne, @NonNull TextView shareTwo, @NonNull TextView shareThree, @NonNull TextView shareFour, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.shareZero = shareZero;
    this.shareOne = shareOne;
    this.shareTwo = shareTwo;
    this.shareThree = shareThree;
    this.shareFour = shareFour;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes from XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params for the root.
    // Attaching is always done by hand below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // missing view. For example, if share_zero and share_one exist but share_two does not, the
    // exception names share_two and the later ids are never tried.
    missingId: {
      id = R.id.share_zero;
      TextView shareZero = ViewBindings.findChildViewById(rootView, id);
      if (shareZero == null) {
        break missingId;
      }

      id = R.id.share_one;
      TextView shareOne = ViewBindings.findChildViewById(rootView, id);
      if (shareOne == null) {
        break missingId;
      }

      id = R.id.share_two;
      TextView shareTwo = ViewBindings.findChildViewById(rootView, id);
      if (shareTwo == null) {
        break missingId;
      }

      id = R.id.share_three;
      TextView shareThree = ViewBindings.findChildViewById(rootView, id);
      if (shareThree == null) {
        break missingId;
      }

      id = R.id.share_four;
      TextView shareFour = ViewBindings.findChildViewById(rootView, id);
      if (shareFour == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new DialogVideoShareBinding((FrameLayout) rootView, shareZero, shareOne, shareTwo, shareThree, shareFour, closeButton);
    }
    // getResourceName gives the full package:id/name form, so the message names the exact entry
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Each setter forwards to its view's setOnClickListener, replacing any earlier listener; passing
   * null removes it.
   */
  public void setOnCloseClickListener(@Nullable View.OnClickListener listener) {
    closeButton.setOnClickListener(listener);
  }

  public void setOnShareZeroClickListener(@Nullable View.OnClickListener listener) {
    shareZero.setOnClickListener(listener);
  }

  public void setOnShareOneClickListener(@Nullable View.OnClickListener listener) {
    shareOne.setOnClickListener(listener);
  }

  public void setOnShareTwoClickListener(@Nullable View.OnClickListener listener) {
    shareTwo.setOnClickListener(listener);
  }

  public void setOnShareThreeClickListener(@Nullable View.OnClickListener listener) {
    shareThree.setOnClickListener(listener);
  }

  public void setOnShareFourClickListener(@Nullable View.OnClickListener listener) {
    shareFour.setOnClickListener(listener);
  }
}
