/*
 * Binds the authentication dialog layout, finding a close icon, name and ID card inputs and a
 * submit button in bind and keeping them as final fields. The binding does not read or check the
 * two inputs; a caller wires the close and submit handlers through the two click methods and reads
 * the EditText fields itself.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_authentication: name and ID card inputs; the first click is the close button, the second the submit button. */
public final class DialogAuthenticationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText idCardInput;

  @NonNull
  public final Button btnSubmit;

  private DialogAuthenticationBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull EditText nameInput, @NonNull EditText idCardInput, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.nameInput = nameInput;
    this.idCardInput = idCardInput;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are looked up in layout order; the first missing one stops the search, and id still
    // holds its id for the error message below.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.id_card_input;
      EditText idCardInput = ViewBindings.findChildViewById(rootView, id);
      if (idCardInput == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // All four views exist here; the cast requires the layout's root to be a FrameLayout,
      // otherwise ClassCastException is thrown.
      return new DialogAuthenticationBinding((FrameLayout) rootView, ivClose, nameInput, idCardInput, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view by its resource name rather than the raw integer id, so
    // the failing view can be found in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The close button. */
  public void bindFirstClick(@Nullable View.OnClickListener listener) {
    // Replaces any earlier listener on the close icon; passing null leaves it without one.
    ivClose.setOnClickListener(listener);
  }

  /** The submit button. */
  public void bindSecondClick(@Nullable View.OnClickListener listener) {
    // The submit listener only receives the click; it must fetch the nameInput and idCardInput
    // text itself.
    btnSubmit.setOnClickListener(listener);
  }
}
