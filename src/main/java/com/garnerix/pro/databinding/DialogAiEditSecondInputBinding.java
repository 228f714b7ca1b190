/*
 * Binds the second-input dialog layout: a title, an edit field, a character counter and clear,
 * cancel and submit buttons, all looked up once in bind and held as final fields. Callers create
 * it through inflate or bind, then use the setters to route button clicks and push title and count
 * text. The binding never reads the edit field or updates the counter itself, so the caller must
 * call setCount when the text changes.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_ai_edit_second_input. */
public final class DialogAiEditSecondInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final Button btnClear;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  private DialogAiEditSecondInputBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull EditText inputEdit, @NonNull TextView tvCount, @NonNull Button btnClear, @NonNull Button btnCancel, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.inputEdit = inputEdit;
    this.tvCount = tvCount;
    this.btnClear = btnClear;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiEditSecondInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiEditSecondInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_edit_second_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiEditSecondInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before searching, so when a view is missing the break leaves
    // id naming that view for the code after the block; the first missing view in this order is
    // the one reported.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      Button btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new DialogAiEditSecondInputBinding((FrameLayout) rootView, tvTitle, inputEdit, tvCount, btnClear, btnCancel, btnSubmit);
    }
    // getResourceName turns the integer id into its full resource name for the message, e.g. a
    // missing btn_clear is reported by a name ending in id/btn_clear rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Click listener of btnCancel. */
  public void setOnCancelClickListener(@Nullable View.OnClickListener listener) {
    // Each call replaces any earlier listener on the button; null leaves it with none.
    btnCancel.setOnClickListener(listener);
  }

  /** Click listener of btnSubmit. */
  public void setOnSubmitClickListener(@Nullable View.OnClickListener listener) {
    btnSubmit.setOnClickListener(listener);
  }

  /** Click listener of btnClear. */
  public void setOnClearClickListener(@Nullable View.OnClickListener listener) {
    btnClear.setOnClickListener(listener);
  }

  public void setTitle(@Nullable String text) {
    tvTitle.setText(text);
  }

  /** Shows how many characters are entered. */
  public void setCount(int count) {
    // Shows the number as decimal text, e.g. 25 becomes "25"; the caller supplies the count, and
    // nothing here derives it from inputEdit.
    tvCount.setText(String.valueOf(count));
  }
}
