/*
 * Binds a video tool tile: an icon, a name and a members mark inside a clickable root. bind finds
 * the three views. setTool then keeps the tool, shows its name, shows the mark only for
 * members-only tools and loads the icon through Glide. getTool returns the last tool given, and
 * setClickListener covers the whole tile.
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
import model.VideoTemplate;

/** A video tool of the video tab grid. */
public final class ItemVideoToolGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView vipMark;

  private ItemVideoToolGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView vipMark) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.vipMark = vipMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoToolGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoToolGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_tool_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoToolGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Views are looked up as icon, name, vip_mark; id keeps the one that failed so the exception
      // can name it.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.vip_mark;
      TextView vipMark = ViewBindings.findChildViewById(rootView, id);
      if (vipMark == null) {
        break missingId;
      }

      return new ItemVideoToolGridBinding((LinearLayout) rootView, icon, name, vipMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private VideoTemplate mTool;

  public void setClickListener(@Nullable View.OnClickListener listener) {
    rootView.setOnClickListener(listener);
  }

  /** Shows the tool's name and icon, and the members mark on members-only tools. */
  public void setTool(@Nullable VideoTemplate tool) {
    mTool = tool;
    // A null tool clears the name, hides the mark and hands Glide a null address.
    name.setText(tool == null ? null : tool.getName());
    // The null check comes first, so isVip is never called on null. Both branches set the
    // visibility: a tool with isVip true shows the mark, and a tool with isVip false bound next to
    // the same reused tile hides it again.
    vipMark.setVisibility(tool != null && tool.isVip() ? View.VISIBLE : View.GONE);
    loadImage(icon, tool == null ? null : tool.getIcon());
  }

  @Nullable
  public VideoTemplate getTool() {
    return mTool;
  }

  /** Loads an image address into a view (the layout's image binding adapter). */
  private static void loadImage(ImageView view, String url) {
    // Glide binds the request to the lifecycle of the view's screen, and into(view) replaces any
    // pending load on the icon, so a reused tile shows only its current tool's icon.
    Glide.with(view).load(url).into(view);
  }
}
