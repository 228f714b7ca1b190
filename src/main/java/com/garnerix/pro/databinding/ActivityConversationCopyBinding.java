/*
 * Gathers the seven child views of the conversation-copy screen behind one object: back image,
 * input box, paste, two add buttons, a list and confirm. Either inflate overload builds the tree
 * and passes it to bind. bind looks up each id in a fixed order and either returns a binding with
 * every field filled or throws. No listener, adapter or text is set here; the owner of the binding
 * sets them through the public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.activity_conversation_copy. */
public final class ActivityConversationCopyBinding implements ViewBinding {
  /**
   * Returned by getRoot(). The constructor is private and only stores what bind found, so a
   * binding can only be made through bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final Button btnPaste;

  @NonNull
  public final Button btnAddMine;

  @NonNull
  public final Button btnAddRole;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnConfirm;

  private ActivityConversationCopyBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etInput, @NonNull Button btnPaste, @NonNull Button btnAddMine, @NonNull Button btnAddRole, @NonNull RecyclerView recyclerView, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etInput = etInput;
    this.btnPaste = btnPaste;
    this.btnAddMine = btnAddMine;
    this.btnAddRole = btnAddRole;
    this.recyclerView = recyclerView;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityConversationCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_conversation_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this block skips the constructor call and reaches the throw below, with id
    // naming the lookup that failed. If two views are missing, only the first in this order,
    // iv_back through btn_confirm, is reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.btn_paste;
      Button btnPaste = ViewBindings.findChildViewById(rootView, id);
      if (btnPaste == null) {
        break missingId;
      }

      id = R.id.btn_add_mine;
      Button btnAddMine = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMine == null) {
        break missingId;
      }

      id = R.id.btn_add_role;
      Button btnAddRole = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRole == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new ActivityConversationCopyBinding((FrameLayout) rootView, ivBack, etInput, btnPaste, btnAddMine, btnAddRole, recyclerView, btnConfirm);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    // This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
