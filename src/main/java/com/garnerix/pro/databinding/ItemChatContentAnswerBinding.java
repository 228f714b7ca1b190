/*
 * Shows one chat answer and its optional keyword link, and keeps the answer text in step with a
 * changing ChatAnswerItem. setItem moves a single shared observer from the old item's change
 * stream to the new one and then paints the text; each later change calls apply again.
 * setLifecycleOwner must come before setItem, because observation starts only when an owner is
 * present at that moment. The link text and the click and long-click listeners are set separately
 * from the item.
 */
package com.garnerix.pro.databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/** Binding for R.layout.item_chat_content_answer: an answer with its keyword link; variables item, contentText, lifecycleOwner and the answer/link listeners. */
public final class ItemChatContentAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final TextView linkText;

  private ItemChatContentAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView answerText, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_content_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      return new ItemChatContentAnswerBinding((LinearLayout) rootView, answerText, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private LifecycleOwner lifecycleOwner;

  /**
   * One observer instance for the life of the binding, so removeObserver on the old item finds the
   * one added earlier.
   */
  private final Observer<ChatItem> changeObserver = changed -> apply();

  /** While set, the views follow the item's changes (a streamed text, a status) as long as the owner is alive. */
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Only stored: the current item is not re-observed here, so the owner takes effect from the
    // next setItem.
    this.lifecycleOwner = lifecycleOwner;
  }

  private void observe(@Nullable ChatItem old, @Nullable ChatItem item) {
    if (old != null) {
      // Detaching from the previous item stops its later changes from repainting a cell that now
      // shows another answer.
      old.getChanges().removeObserver(changeObserver);
    }
    // Without an owner the item is shown once but its later changes are not followed.
    if (item != null && lifecycleOwner != null) {
      item.getChanges().observe(lifecycleOwner, changeObserver);
    }
  }

  private static void setLongClick(View view, @Nullable View.OnClickListener listener) {
    // Adapts a click listener to a long click; returning true consumes the long press, so the
    // ordinary click listener does not also fire.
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
    // Runs before the field is replaced, since observe needs the old item to detach from it.
    observe(this.item, item);
    this.item = item;
    apply();
  }

  private void apply() {
    // Reads the field, not an argument, so the same method serves both setItem and the observer's
    // change callback.
    answerText.setText(item == null ? null : item.getText());
  }

  /** The keyword link's text; the link line shows only when there is one. */
  public void setContentText(@Nullable CharSequence contentText) {
    linkText.setText(contentText);
    // Empty or null text hides the line with GONE, e.g. "" hides it, while any non-empty text
    // shows it.
    linkText.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
  }

  public void setOnAnswerClickListener(@Nullable View.OnClickListener listener) {
    answerText.setOnClickListener(listener);
  }

  public void setOnAnswerLongClickListener(@Nullable View.OnClickListener listener) {
    setLongClick(answerText, listener);
  }

  public void setOnLinkClickListener(@Nullable View.OnClickListener listener) {
    linkText.setOnClickListener(listener);
  }
}
