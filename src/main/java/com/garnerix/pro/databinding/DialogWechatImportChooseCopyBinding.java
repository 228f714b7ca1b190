/*
 * Gives typed access to the title text, the current selection text and the next and confirm
 * buttons of dialog_wechat_import_choose_copy. inflate creates the layout and passes its root to
 * bind, which resolves the four ids in order and fails on the first one absent. After that the
 * instance only wraps those views. The text setters and getSelectedText read and write tvTitle and
 * tvSelected directly, so the shown choice lives in the TextView itself rather than in a field
 * here.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_wechat_import_choose_copy. */
public final class DialogWechatImportChooseCopyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnConfirm;

  /**
   * Only bind calls this, after every view was found.
   */
  private DialogWechatImportChooseCopyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSelected, @NonNull Button btnNext, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvSelected = tvSelected;
    this.btnNext = btnNext;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWechatImportChooseCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWechatImportChooseCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; when asked, the root is added to parent by hand, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.dialog_wechat_import_choose_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWechatImportChooseCopyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress. If btn_next is absent, for example,
    // tv_title and tv_selected were found, id is R.id.btn_next, and btn_confirm is never searched.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.btn_next;
      // Assigning to a Button local casts the generic lookup's result, so a view with this id that
      // is not a Button raises ClassCastException rather than the missing-view error.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout.
      return new DialogWechatImportChooseCopyBinding((FrameLayout) rootView, tvTitle, tvSelected, btnNext, btnConfirm);
    }
    // Builds the message from the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Click listener of btnConfirm. */
  public void setConfirmClickListener(@Nullable View.OnClickListener listener) {
    // Replaces any listener set before; null removes it.
    btnConfirm.setOnClickListener(listener);
  }

  /** Click listener of btnNext. */
  public void setNextOptionClickListener(@Nullable View.OnClickListener listener) {
    btnNext.setOnClickListener(listener);
  }

  public void setTitleText(@Nullable String text) {
    // Passing null shows empty text.
    tvTitle.setText(text);
  }

  public void setSelectedText(@Nullable String text) {
    tvSelected.setText(text);
  }

  /** The text shown as the current choice. */
  @Nullable
  public String getSelectedText() {
    // TextView.getText does not return null, so this yields an empty string rather than null when
    // nothing was set, including after setSelectedText(null).
    return tvSelected.getText().toString();
  }
}
