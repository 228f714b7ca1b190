/*
 * Binds one input row of a form, made of a name label, a radio group of options and a text field.
 * bind finds the three in order and throws naming the first one absent. The binding holds no data,
 * so callers fill the label, add options to the group and read the field through the public
 * fields.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** One input of the template form: its name, the options (type 3) and the text field. */
public final class ItemTemplateInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final EditText inputEdit;

  private ItemTemplateInputBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull RadioGroup optionGroup, @NonNull EditText inputEdit) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.optionGroup = optionGroup;
    this.inputEdit = inputEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the parent's layout parameters still apply; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_template_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Assigning id before each lookup means a break leaves the missing view's id, in the order
    // name, options, input.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.option_group;
      // Typed by assignment, so a view of another type under option_group fails here with a
      // ClassCastException.
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast.
      return new ItemTemplateInputBinding((LinearLayout) rootView, nameText, optionGroup, inputEdit);
    }
    // getResourceName turns the missing id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
