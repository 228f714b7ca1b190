/*
 * Binds the renewal-reminder dialog: a close icon and three text views in a FrameLayout root. Once
 * bind has found all four views, the setters fill in text and wire clicks. setDays formats the day
 * count through a string resource, setContent sets the body text, and the two listener setters
 * attach handlers to the close icon and the confirm text. The setters do not depend on each other
 * and may be called in any order, or again to replace earlier values.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** The renewal reminder: days left, the offer and renew. */
public final class DialogReminderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView reminderClose;

  @NonNull
  public final TextView reminderDays;

  @NonNull
  public final TextView reminderContent;

  /**
   * A TextView rather than a Button; setOnClickListener, called from setOnConfirmClickListener, is
   * what makes it clickable.
   */
  @NonNull
  public final TextView reminderConfirm;

  private DialogReminderBinding(@NonNull FrameLayout rootView, @NonNull ImageView reminderClose, @NonNull TextView reminderDays, @NonNull TextView reminderContent, @NonNull TextView reminderConfirm) {
    this.rootView = rootView;
    this.reminderClose = reminderClose;
    this.reminderDays = reminderDays;
    this.reminderContent = reminderContent;
    this.reminderConfirm = reminderConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups stop at the first absent view; id then names it for the exception below, and later
    // views are never searched.
    missingId: {
      id = R.id.reminder_close;
      ImageView reminderClose = ViewBindings.findChildViewById(rootView, id);
      if (reminderClose == null) {
        break missingId;
      }

      id = R.id.reminder_days;
      TextView reminderDays = ViewBindings.findChildViewById(rootView, id);
      if (reminderDays == null) {
        break missingId;
      }

      id = R.id.reminder_content;
      TextView reminderContent = ViewBindings.findChildViewById(rootView, id);
      if (reminderContent == null) {
        break missingId;
      }

      id = R.id.reminder_confirm;
      TextView reminderConfirm = ViewBindings.findChildViewById(rootView, id);
      if (reminderConfirm == null) {
        break missingId;
      }

      return new DialogReminderBinding((FrameLayout) rootView, reminderClose, reminderDays, reminderContent, reminderConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public void setOnCloseClickListener(@Nullable View.OnClickListener listener) {
    reminderClose.setOnClickListener(listener);
  }

  public void setOnConfirmClickListener(@Nullable View.OnClickListener listener) {
    reminderConfirm.setOnClickListener(listener);
  }

  public void setContent(@Nullable String content) {
    // A null content clears the text, because TextView shows null as empty.
    reminderContent.setText(content);
  }

  public void setDays(int days) {
    // Formats through the root's Context, so the text follows that context's locale and resources.
    // days is the single format argument; for example, 3 fills the resource's placeholder with 3.
    // Zero or negative values are formatted as given.
    reminderDays.setText(rootView.getContext().getString(R.string.reminder_days, days));
  }
}
