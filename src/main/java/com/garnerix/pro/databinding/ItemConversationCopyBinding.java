/*
 * Binds a conversation row made of speaker text, content text and a delete button, and holds no
 * data of its own. Both inflate overloads end in bind, which finds each child by id and throws if
 * any is absent. Callers then fill the public view fields and attach listeners themselves.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.item_conversation_copy. */
public final class ItemConversationCopyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btnDelete;

  private ItemConversationCopyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSpeaker, @NonNull TextView tvContent, @NonNull Button btnDelete) {
    this.rootView = rootView;
    this.tvSpeaker = tvSpeaker;
    this.tvContent = tvContent;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent's layout parameters apply; addView then attaches
    // only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_conversation_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup, so breaking out leaves it on the first missing view, the one
    // the exception below reports.
    missingId: {
      id = R.id.tv_speaker;
      TextView tvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      // The lookup's result is typed by assignment, so a view of another type under btn_delete
      // fails here with a ClassCastException.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      return new ItemConversationCopyBinding((LinearLayout) rootView, tvSpeaker, tvContent, btnDelete);
    }
    // getResourceName gives the full package:type/name form of the id, which makes the message
    // identify the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
