/*
 * Binds one fragment_guide page: two images, a description text and a next text view under a
 * LinearLayout root. bind requires all four ids, checks them in the order guide_title,
 * guide_content, guide_desc, guide_next, and throws naming the first one missing. inflate is only
 * a shortcut that creates the layout and calls bind. The class holds the views only, so what each
 * page shows is set through the fields by the caller.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** One guide page: title art, content art, description and the button that goes on. */
public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both art views are ImageView; a different view type under these ids fails the assignment in
   * bind.
   */
  @NonNull
  public final ImageView guideTitle;

  @NonNull
  public final ImageView guideContent;

  @NonNull
  public final TextView guideDesc;

  @NonNull
  public final TextView guideNext;

  private FragmentGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView guideTitle, @NonNull ImageView guideContent, @NonNull TextView guideDesc, @NonNull TextView guideNext) {
    this.rootView = rootView;
    this.guideTitle = guideTitle;
    this.guideContent = guideContent;
    this.guideDesc = guideDesc;
    this.guideNext = guideNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Created unattached; it is added to parent only when attachToParent is true, which then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If, say, guide_desc is absent, id is R.id.guide_desc when the block is left and guide_next
    // is never looked up.
    missingId: {
      id = R.id.guide_title;
      ImageView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.guide_content;
      ImageView guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_desc;
      TextView guideDesc = ViewBindings.findChildViewById(rootView, id);
      if (guideDesc == null) {
        break missingId;
      }

      id = R.id.guide_next;
      TextView guideNext = ViewBindings.findChildViewById(rootView, id);
      if (guideNext == null) {
        break missingId;
      }

      // The cast requires the root of fragment_guide to be a LinearLayout.
      return new FragmentGuideBinding((LinearLayout) rootView, guideTitle, guideContent, guideDesc, guideNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
