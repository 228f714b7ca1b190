/*
 * Shows the user's own message: bind finds the single question text view under a LinearLayout
 * root, setText stores and shows a plain string, and the stored text is read back through getItem.
 * The click listener goes on the text view, not on the row.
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

/** Binding for R.layout.item_chat_content_question: the user's message; variables text, onClickListener. */
public final class ItemChatContentQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView questionText;

  private ItemChatContentQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView questionText) {
    this.rootView = rootView;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_content_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With only one required child, a missing question_text is the only way to reach the exception
    // below.
    missingId: {
      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new ItemChatContentQuestionBinding((LinearLayout) rootView, questionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Kept only to be returned by getItem; setText is its single writer.
   */
  @Nullable
  private String text;

  /** The question's text. */
  @Nullable
  public String getItem() {
    // Returns exactly what was last given to setText, or null before any call.
    return text;
  }

  public void setText(@Nullable String text) {
    this.text = text;
    questionText.setText(text);
  }

  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    // Placed on questionText rather than the root row, so the listener gets the text view as its
    // argument.
    questionText.setOnClickListener(listener);
  }
}
