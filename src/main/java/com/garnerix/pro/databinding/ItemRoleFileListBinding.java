/*
 * Binds a picture cell whose FrameLayout root holds one image view. bind requires only that image.
 * Separately, the binding keeps an optional image resource id that setImageRes stores and
 * getImageRes returns.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.item_role_file_list: one picture of the role; holds the picture's resource id. */
public final class ItemRoleFileListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRole;

  /**
   * Null until setImageRes is called; it is only held here and never applied to ivRole by this
   * class.
   */
  @Nullable
  private Integer imageRes;

  private ItemRoleFileListBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRole) {
    this.rootView = rootView;
    this.ivRole = ivRole;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoleFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoleFileListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent's layout parameters apply; addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_role_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoleFileListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // iv_role is the one required child; if it is missing, id still names it for the exception
    // after the block.
    missingId: {
      id = R.id.iv_role;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      return new ItemRoleFileListBinding((FrameLayout) rootView, ivRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  public Integer getImageRes() {
    return imageRes;
  }

  /**
   * Only stores the value; the picture shown in ivRole stays as it was.
   */
  public void setImageRes(@Nullable Integer imageRes) {
    this.imageRes = imageRes;
  }

}
