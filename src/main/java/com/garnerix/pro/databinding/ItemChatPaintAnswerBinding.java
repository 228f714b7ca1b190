/*
 * Holds the views of one painted-answer chat row and fills them from a PaintAnswerItem. inflate
 * and bind find the picture, the status text and the delete button, and fail at once if any is
 * absent. setItem moves the single shared observer from the old item's change stream to the new
 * one, then calls apply. The observer calls apply again on every change, so the row redraws
 * whenever its item reports one. Call setLifecycleOwner before setItem; an owner set afterwards
 * has no effect until the next setItem.
 */
package com.garnerix.pro.databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import chatitem.ChatItem;
import chatitem.PaintAnswerItem;
import com.garnerix.pro.R;

/** Binding for R.layout.item_chat_paint_answer: a drawn picture with its status; variables item, lifecycleOwner, onImageClickListener, onDeleteClickListener. */
public final class ItemChatPaintAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView deleteButton;

  private ItemChatPaintAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView statusText, @NonNull TextView deleteButton) {
    this.rootView = rootView;
    this.image = image;
    this.statusText = statusText;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatPaintAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPaintAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout parameters; the addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_paint_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPaintAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found, and the code after the block names it in the exception.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast with a ClassCastException.
      return new ItemChatPaintAnswerBinding((LinearLayout) rootView, image, statusText, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private LifecycleOwner lifecycleOwner;

  /**
   * A single kept instance lets observe detach exactly this observer from an old item; any change,
   * whatever its value, redraws every view.
   */
  private final Observer<ChatItem> changeObserver = changed -> apply();

  /** While set, the views follow the item's changes (a streamed text, a status) as long as the owner is alive. */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  /**
   * Detaching from the previous item first means a reused row no longer redraws for an item it has
   * stopped showing; with no owner set, the new item is not observed at all.
   */
  private void observe(@Nullable ChatItem old, @Nullable ChatItem item) {
    if (old != null) {
      old.getChanges().removeObserver(changeObserver);
    }
    if (item != null && lifecycleOwner != null) {
      item.getChanges().observe(lifecycleOwner, changeObserver);
    }
  }

  @Nullable
  private PaintAnswerItem item;

  @Nullable
  public PaintAnswerItem getItem() {
    return item;
  }

  public void setItem(@Nullable PaintAnswerItem item) {
    // Must run before the field is replaced, because observe needs the old item to detach from.
    observe(this.item, item);
    this.item = item;
    apply();
  }

  private void apply() {
    String status = item == null ? null : item.getStatusText();
    statusText.setText(status);
    // A null or empty status collapses the text view; any other text shows it.
    statusText.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
    // Only a non-null resource id replaces the picture; otherwise the image view keeps what it
    // showed before.
    if (item != null && item.getImageRes() != null) {
      image.setImageResource(item.getImageRes());
    }
    // Shown only when an item is set and its isRetryVisible is true; a null item hides the button.
    deleteButton.setVisibility(item != null && item.isRetryVisible() ? View.VISIBLE : View.GONE);
  }

  public void setOnImageClickListener(@Nullable View.OnClickListener listener) {
    image.setOnClickListener(listener);
  }

  public void setOnDeleteClickListener(@Nullable View.OnClickListener listener) {
    deleteButton.setOnClickListener(listener);
  }
}
