/*
 * Shows a chat answer's text next to an image, with a delete button whose visibility follows the
 * item's retry flag, and keeps them current as the ChatAnswerItem changes. setItem detaches one
 * shared observer from the previous item, attaches it to the new one if a lifecycle owner has
 * already been set, and then calls apply; every later change calls apply again. Nothing here loads
 * the image: it is exposed for the caller, who also attaches the text, image, long-press and
 * delete listeners.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import chatitem.ChatAnswerItem;
import chatitem.ChatItem;
import com.garnerix.pro.R;

/** Binding for R.layout.item_chat_image_text_content: an answer with the picture drawn from it; variables item, lifecycleOwner and the text/image/delete listeners. */
public final class ItemChatImageTextContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView deleteButton;

  private ItemChatImageTextContentBinding(@NonNull LinearLayout rootView, @NonNull TextView answerText, @NonNull ImageView image, @NonNull TextView deleteButton) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.image = image;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatImageTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImageTextContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_image_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImageTextContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.delete_button;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ItemChatImageTextContentBinding((LinearLayout) rootView, answerText, image, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private LifecycleOwner lifecycleOwner;

  /**
   * A single final instance, so removing it from an old item matches the instance added to it.
   */
  private final Observer<ChatItem> changeObserver = changed -> apply();

  /** While set, the views follow the item's changes (a streamed text, a status) as long as the owner is alive. */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Stored only; call it before setItem, since an item set earlier is not re-observed.
    this.lifecycleOwner = lifecycleOwner;
  }

  private void observe(@Nullable ChatItem old, @Nullable ChatItem item) {
    if (old != null) {
      old.getChanges().removeObserver(changeObserver);
    }
    // An item set with no owner is drawn once and never updated.
    if (item != null && lifecycleOwner != null) {
      item.getChanges().observe(lifecycleOwner, changeObserver);
    }
  }

  private static void setLongClick(View view, @Nullable View.OnClickListener listener) {
    // Long-press wrapper around a click listener; returning true consumes the press so the
    // short-click listener is not fired as well.
    view.setOnLongClickListener(listener == null ? null : v -> {
      listener.onClick(v);
      return true;
    });
  }

  @Nullable
  private ChatAnswerItem item;

  @Nullable
  public ChatAnswerItem getItem() {
    return item;
  }

  public void setItem(@Nullable ChatAnswerItem item) {
    // Must run while this.item still holds the old value, or the observer would stay on the
    // previous item.
    observe(this.item, item);
    this.item = item;
    apply();
  }

  private void apply() {
    answerText.setText(item == null ? null : item.getText());
    // The delete button shows only when the item's retry flag is set; a null item, or one with the
    // flag false, hides it with GONE.
    deleteButton.setVisibility(item != null && item.isRetryVisible() ? View.VISIBLE : View.GONE);
  }

  public void setOnTextClickListener(@Nullable View.OnClickListener listener) {
    answerText.setOnClickListener(listener);
  }

  public void setOnImageClickListener(@Nullable View.OnClickListener listener) {
    image.setOnClickListener(listener);
  }

  public void setOnImageLongClickListener(@Nullable View.OnClickListener listener) {
    // The image's long press reuses a plain click listener through setLongClick.
    setLongClick(image, listener);
  }

  public void setOnDeleteClickListener(@Nullable View.OnClickListener listener) {
    deleteButton.setOnClickListener(listener);
  }
}
