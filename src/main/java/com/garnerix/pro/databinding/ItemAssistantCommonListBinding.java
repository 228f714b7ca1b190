/*
 * Binds one assistant cell: bind finds the cover image and two text views, and setItem copies a
 * media item's title, description and cover into them, the cover loaded through Glide. The item is
 * kept and returned by getItem, and setClickListener puts a handler on the whole cell.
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
import com.bumptech.glide.Glide;
import com.garnerix.pro.R;
import media.MediaItem;

/** One assistant in a category's grid: cover, title, description. */
public final class ItemAssistantCommonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  private ItemAssistantCommonListBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverView, @NonNull TextView titleView, @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
  }

  /**
   * Set only by setItem; null until then.
   */
  @Nullable
  private MediaItem item;

  /** The bound assistant: its cover, title and description fill the cell. */
  public void setItem(@Nullable MediaItem item) {
    this.item = item;
    // Each view is cleared on a null item, so a recycled cell drops the previous assistant's text.
    titleView.setText(item == null ? null : item.getTitle());
    descriptionView.setText(item == null ? null : item.getDescription());
    // Glide ties the load to coverView, and into() on the same view replaces its earlier request,
    // so a quickly recycled cell does not end up with a previous cover.
    Glide.with(coverView).load(item == null ? null : item.getCover()).into(coverView);
  }

  @Nullable
  public MediaItem getItem() {
    return item;
  }

  /** A tap on the cell. */
  public void setClickListener(@Nullable View.OnClickListener listener) {
    // Set on the root row rather than a child view, so the listener receives the root as its
    // argument.
    rootView.setOnClickListener(listener);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssistantCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssistantCommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_assistant_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssistantCommonListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Stops at the first id not found; id then names that view in the exception, e.g. title_view
    // when the cover exists but the title does not.
    missingId: {
      id = R.id.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemAssistantCommonListBinding((LinearLayout) rootView, coverView, titleView, descriptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
