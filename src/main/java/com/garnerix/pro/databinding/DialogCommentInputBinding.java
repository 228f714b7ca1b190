/*
 * Binds the comment input dialog, finding an edit field and a send text in bind and holding a
 * CommentTarget beside them. The target is not shown in any view; a caller can set it when opening
 * the dialog and read it back with getTarget, for example inside the send listener.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import model.CommentTarget;

/** Binding for R.layout.dialog_comment_input: the comment field and its send button; its target variable is the CommentTarget answered. */
public final class DialogCommentInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView btnSend;

  /**
   * Starts null and changes only through setTarget; the binding never clears it, so a reused
   * dialog keeps the previous target until it is replaced.
   */
  @Nullable
  private CommentTarget target;

  private DialogCommentInputBinding(@NonNull FrameLayout rootView, @NonNull EditText inputEdit, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id names the view currently searched, so a missing view breaks out with its id available for
    // the error below.
    missingId: {
      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Both views were found; the root must be a FrameLayout for the cast to succeed.
      return new DialogCommentInputBinding((FrameLayout) rootView, inputEdit, btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Click listener of btnSend. */
  public void setOnSendClick(@Nullable View.OnClickListener listener) {
    btnSend.setOnClickListener(listener);
  }

  @Nullable
  public CommentTarget getTarget() {
    return target;
  }

  /**
   * Stores the reference as given, null included; nothing here checks it.
   */
  public void setTarget(@Nullable CommentTarget target) {
    this.target = target;
  }
}
