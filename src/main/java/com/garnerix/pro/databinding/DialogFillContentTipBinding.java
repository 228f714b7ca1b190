/*
 * Gives typed access to the dialog_fill_content_tip views: a FrameLayout root with a tip TextView
 * and a close button. bind finds both by id or throws naming the first missing one, and both
 * inflate overloads pass their new tree to it. Callers fill in the message through setTip and wire
 * dismissal through setOnClose.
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

/** The "fill this input in first" tip. */
public final class DialogFillContentTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final Button closeButton;

  private DialogFillContentTipBinding(@NonNull FrameLayout rootView, @NonNull TextView tipText, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.tipText = tipText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFillContentTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFillContentTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is given with attaching forced off, for LayoutParams only. When attachToParent is
    // true the root is added here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fill_content_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFillContentTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // tip_text is checked before close_button, so when both are absent the error names tip_text.
    missingId: {
      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogFillContentTipBinding((FrameLayout) rootView, tipText, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Null removes the close listener, and a non-null one also makes the button clickable.
   */
  public void setOnClose(@Nullable View.OnClickListener listener) {
    closeButton.setOnClickListener(listener);
  }

  /** Names the input that still has to be filled in. */
  public void setTip(@Nullable String tip) {
    // A null tip leaves the TextView showing empty text rather than failing.
    tipText.setText(tip);
  }
}
