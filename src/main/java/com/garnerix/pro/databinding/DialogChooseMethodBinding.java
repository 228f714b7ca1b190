/*
 * Binds a choose-method dialog with three buttons, found in bind in the order first, second, third
 * and held as final fields. A caller inflates or binds the layout, then attaches one listener per
 * button through the three bind methods; the binding attaches no behavior of its own.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.dialog_choose_method. */
public final class DialogChooseMethodBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final Button btnThird;

  private DialogChooseMethodBinding(@NonNull FrameLayout rootView, @NonNull Button btnFirst, @NonNull Button btnSecond, @NonNull Button btnThird) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMethodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView so the binding is
    // built the same way either way.
    View root = inflater.inflate(R.layout.dialog_choose_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseMethodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup so that, when a button is missing, the break leaves it pointing
    // at that button; later buttons are not searched.
    missingId: {
      id = R.id.btn_first;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btn_second;
      Button btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.btn_third;
      Button btnThird = ViewBindings.findChildViewById(rootView, id);
      if (btnThird == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise ClassCastException is
      // thrown here.
      return new DialogChooseMethodBinding((FrameLayout) rootView, btnFirst, btnSecond, btnThird);
    }
    // getResourceName converts the integer id to its resource name, so the exception names, for
    // example, btn_third rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Click listener of btnFirst. */
  public void bindFirstClick(@Nullable View.OnClickListener listener) {
    // Each bind method replaces that button's previous listener, so calling it twice keeps only
    // the second; null removes it.
    btnFirst.setOnClickListener(listener);
  }

  /** Click listener of btnSecond. */
  public void bindSecondClick(@Nullable View.OnClickListener listener) {
    btnSecond.setOnClickListener(listener);
  }

  /** Click listener of btnThird. */
  public void bindThirdClick(@Nullable View.OnClickListener listener) {
    btnThird.setOnClickListener(listener);
  }
}
