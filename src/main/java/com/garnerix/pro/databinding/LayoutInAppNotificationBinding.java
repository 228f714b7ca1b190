/*
 * Binds the in-app notification banner: a root holding a tappable content area with a title and a
 * text, plus a separate dismiss button. bind checks all four views in order before any binding
 * exists. setNotification only copies the title and content into the text views and keeps no
 * reference. setOnDismissClick and setOnContentClick wire the two tap targets, so callers decide
 * what each tap does.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import model.InAppNotification;


/** The in-app push banner. */
public final class LayoutInAppNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The inner area that receives the content tap; the content listener is set on this view, not on
   * the root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView dismissButton;

  private LayoutInAppNotificationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull TextView dismissButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.contentText = contentText;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInAppNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_in_app_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInAppNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is content_layout, title_text, content_text, dismiss_button; the first
      // missing one stops the lookups and is named in the exception.
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      TextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      return new LayoutInAppNotificationBinding((LinearLayout) rootView, contentLayout, titleText, contentText, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Shows the push message's title and text. */
  public void setNotification(@Nullable InAppNotification notification) {
    // With a null notification both texts are cleared, so no old message remains. Nothing is
    // stored, so there is no getter.
    titleText.setText(notification == null ? null : notification.getTitle());
    contentText.setText(notification == null ? null : notification.getContent());
  }

  public void setOnDismissClick(@Nullable View.OnClickListener listener) {
    // Only the dismiss button gets this listener; a tap on the content area goes to the listener
    // from setOnContentClick.
    dismissButton.setOnClickListener(listener);
  }

  public void setOnContentClick(@Nullable View.OnClickListener listener) {
    contentLayout.setOnClickListener(listener);
  }
}
