/*
 * Binds a review row: bind requires the name and content texts. setEvaluate keeps the EvaluateUI
 * and copies its name and content into them, and getEvaluate returns the last value passed to
 * setEvaluate.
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
import model.EvaluateUI;

/** Binding for R.layout.item_member_evaluate: a member's review; variable evaluate. */
public final class ItemMemberEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView content;

  private ItemMemberEvaluateBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView content) {
    this.rootView = rootView;
    this.name = name;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so the parent's layout parameters apply; the addView below
    // attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberEvaluateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each search, so after a break it names the missing view for the
    // exception below.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here with a
      // ClassCastException.
      return new ItemMemberEvaluateBinding((LinearLayout) rootView, name, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The last review passed to setEvaluate, or null before the first call.
   */
  @Nullable
  private EvaluateUI evaluate;

  @Nullable
  public EvaluateUI getEvaluate() {
    return evaluate;
  }

  /**
   * Both texts are written on every call, and a null review clears both, so a recycled row keeps
   * no earlier review.
   */
  public void setEvaluate(@Nullable EvaluateUI evaluate) {
    this.evaluate = evaluate;
    name.setText(evaluate == null ? null : evaluate.getName());
    content.setText(evaluate == null ? null : evaluate.getContent());
  }
}
