/*
 * Binds the fragment_ai_edit_loading layout: a toolbar, a content text and copy and close buttons
 * under a FrameLayout root. Callers get an instance from either inflate overload, or from bind on
 * an already inflated root. bind checks the four ids in the order toolbar, tv_content, btn_copy,
 * btn_close and throws for the first one missing. The class adds no behaviour of its own, so
 * listeners and text are set on the public fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.fragment_ai_edit_loading. */
public final class FragmentAiEditLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a platform Toolbar under
   * this id fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final Button btnClose;

  private FragmentAiEditLoadingBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvContent, @NonNull Button btnCopy, @NonNull Button btnClose) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.btnCopy = btnCopy;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiEditLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiEditLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is handed to the inflater only for layout params; the root is added to it below, and
    // only on request.
    View root = inflater.inflate(R.layout.fragment_ai_edit_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiEditLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup jumps past the return to the exception, with id set to the id that failed.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Reached only when all four views exist.
      return new FragmentAiEditLoadingBinding((FrameLayout) rootView, toolbar, tvContent, btnCopy, btnClose);
    }
    // A missing btn_copy, for example, is reported under its full resource name, which ends in
    // id/btn_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
