/*
 * View binding for R.layout.activity_about_us: inflate creates the layout, and bind finds the
 * toolbar and two text views by id while keeping the root LinearLayout. If a required view is
 * missing, binding fails at once and names the first id that was not found.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.activity_about_us. */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView versionView;

  @NonNull
  public final TextView icpView;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView versionView, @NonNull TextView icpView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.versionView = versionView;
    this.icpView = icpView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout's own root; it is added to the
    // parent afterwards only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block exits at the first missing view, with id still holding that view's id so
    // the error can name it. For example, if version_view is absent, id stays R.id.version_view.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.version_view;
      TextView versionView = ViewBindings.findChildViewById(rootView, id);
      if (versionView == null) {
        break missingId;
      }

      id = R.id.icp_view;
      TextView icpView = ViewBindings.findChildViewById(rootView, id);
      if (icpView == null) {
        break missingId;
      }

      // bind assumes the given root is a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new ActivityAboutUsBinding((LinearLayout) rootView, toolbar, versionView, icpView);
    }
    // Reached only through a break; getResourceName turns the missing id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
