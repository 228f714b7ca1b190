/*
 * Binds one row of a tool list. bind requires only the name text. setTool keeps the Tool and shows
 * its name, and setOnItemClickListener makes the whole row clickable. getTool returns the last
 * value passed to setTool, so a click handler can read which tool its row holds.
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
import tool.Tool;

/** One tool of the more-tools dialog. */
public final class ItemDialogToolListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  private ItemDialogToolListBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogToolListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so the parent's layout parameters apply; attaching happens only through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_tool_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogToolListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The name text is the one required child, so a missing name_text is the only way bind can
    // throw here.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemDialogToolListBinding((LinearLayout) rootView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Set on the root, so a tap anywhere in the row triggers it, not only on the name.
   */
  public void setOnItemClickListener(@Nullable View.OnClickListener listener) {
    rootView.setOnClickListener(listener);
  }

  /**
   * The last tool given to setTool, or null before the first call or after a null one.
   */
  @Nullable
  private Tool mTool;

  /** The tool this row shows (its name). */
  public void setTool(@Nullable Tool tool) {
    mTool = tool;
    // A null tool clears the name, so a reused row shows no leftover text.
    nameText.setText(tool == null ? null : tool.getName());
  }

  @Nullable
  public Tool getTool() {
    return mTool;
  }
}
