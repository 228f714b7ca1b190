/*
 * Binds a preset question card: bind finds a title and a question text view, setItem fills them
 * from a PresetQuestionItem's title and subtitle, and setOnClickListener makes the whole card
 * tappable. The item is read once per setItem; later changes to it are not observed.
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
import chatitem.PresetQuestionItem;
import com.garnerix.pro.R;

/** Binding for R.layout.item_chat_content_preset_question: a preset question card; variables item, onClickListener. */
public final class ItemChatContentPresetQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView presetTitle;

  @NonNull
  public final TextView presetQuestion;

  private ItemChatContentPresetQuestionBinding(@NonNull LinearLayout rootView, @NonNull TextView presetTitle, @NonNull TextView presetQuestion) {
    this.rootView = rootView;
    this.presetTitle = presetTitle;
    this.presetQuestion = presetQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatContentPresetQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatContentPresetQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_content_preset_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatContentPresetQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress, so the exception names preset_question if only the title
    // was found.
    missingId: {
      id = R.id.preset_title;
      TextView presetTitle = ViewBindings.findChildViewById(rootView, id);
      if (presetTitle == null) {
        break missingId;
      }

      id = R.id.preset_question;
      TextView presetQuestion = ViewBindings.findChildViewById(rootView, id);
      if (presetQuestion == null) {
        break missingId;
      }

      // The root must be a LinearLayout, as getRoot declares.
      return new ItemChatContentPresetQuestionBinding((LinearLayout) rootView, presetTitle, presetQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Held only to be returned by getItem; the views are not refreshed from it later.
   */
  @Nullable
  private PresetQuestionItem item;

  @Nullable
  public PresetQuestionItem getItem() {
    return item;
  }

  public void setItem(@Nullable PresetQuestionItem item) {
    this.item = item;
    // The question line takes the item's subtitle; both lines clear on a null item.
    presetTitle.setText(item == null ? null : item.getTitle());
    presetQuestion.setText(item == null ? null : item.getSubtitle());
  }

  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    // Attached to the root, so the listener's view argument is the whole card.
    rootView.setOnClickListener(listener);
  }
}
