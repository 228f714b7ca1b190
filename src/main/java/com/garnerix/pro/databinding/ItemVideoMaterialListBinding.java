/*
 * Binds a picture material row: a cover image, a play-state mark and a name inside a clickable
 * root. bind checks the three views in order. setItem then keeps the item, shows its name and
 * loads its cover through Glide into the cover view. setSelected and setPlaying only restyle the
 * row and are independent of the item, so they can be applied after setItem on each reuse.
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
import bean.MaterialItem;
import com.bumptech.glide.Glide;
import com.garnerix.pro.R;

/** A picture material of the video. */
public final class ItemVideoMaterialListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView playState;

  @NonNull
  public final TextView nameText;

  private ItemVideoMaterialListBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover, @NonNull ImageView playState, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.cover = cover;
    this.playState = playState;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMaterialListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMaterialListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups run cover, play_state, name_text; the first one that is absent is the one
      // named in the exception.
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.play_state;
      ImageView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemVideoMaterialListBinding((LinearLayout) rootView, cover, playState, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private MaterialItem mItem;

  public void setItem(@Nullable MaterialItem item) {
    mItem = item;
    nameText.setText(item == null ? null : item.getName());
    // A null item clears the name and passes a null address to Glide, so a new request replaces
    // any earlier one on the cover view.
    loadImage(cover, item == null ? null : item.getCoverUrl());
  }

  @Nullable
  public MaterialItem getItem() {
    return mItem;
  }

  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    rootView.setOnClickListener(listener);
  }

  /** A selected item gets a marked background. */
  public void setSelected(boolean selected) {
    // setBackgroundColor replaces the background: the marked colour is opaque ARGB, and 0x00000000
    // is fully transparent.
    rootView.setBackgroundColor(selected ? 0xFFC9D5F5 : 0x00000000);
  }

  /** A playing item shows the playing mark. */
  public void setPlaying(boolean playing) {
    playState.setImageResource(R.drawable.video_item_playing);
    // GONE frees the mark's space in the row. The drawable is set on every call so it is ready
    // when shown.
    playState.setVisibility(playing ? View.VISIBLE : View.GONE);
  }

  /** Loads an image address into a view (the layout's image binding adapter). */
  private static void loadImage(ImageView view, String url) {
    // Glide.with(view) ties the request to the lifecycle of the screen holding the view.
    // into(view) cancels any earlier request on that view, which keeps reused rows from showing a
    // stale cover.
    Glide.with(view).load(url).into(view);
  }
}
