/*
 * Binds a background-music track row: a play-state image and a title inside a clickable root.
 * After bind has found both views, setItem keeps the track and shows its title. setSelected and
 * setPlaying change only how the row looks and do not touch the stored track, so they can be
 * called in any order each time the row is reused.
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
import bean.BgmTrack;
import com.garnerix.pro.R;

/** A background-music track. */
public final class ItemVideoBgmListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playState;

  @NonNull
  public final TextView titleText;

  private ItemVideoBgmListBinding(@NonNull LinearLayout rootView, @NonNull ImageView playState, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.playState = playState;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBgmListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBgmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_bgm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBgmListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.play_state;
      ImageView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemVideoBgmListBinding((LinearLayout) rootView, playState, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The last track passed to setItem; it is null until then, or after null is passed.
   */
  @Nullable
  private BgmTrack mItem;

  public void setItem(@Nullable BgmTrack item) {
    mItem = item;
    // A null item clears the title rather than leaving the previous track's title on a reused row.
    titleText.setText(item == null ? null : item.getTitle());
  }

  @Nullable
  public BgmTrack getItem() {
    return mItem;
  }

  public void setOnClickListener(@Nullable View.OnClickListener listener) {
    // The listener goes on the whole row, so a tap anywhere in it counts.
    rootView.setOnClickListener(listener);
  }

  /** A selected item gets a marked background. */
  public void setSelected(boolean selected) {
    // Colours are ARGB: the selected colour is fully opaque, while 0x00000000 is fully
    // transparent. That colour replaces any earlier background, so the row looks unmarked.
    rootView.setBackgroundColor(selected ? 0xFFC9D5F5 : 0x00000000);
  }

  /** A playing item shows the playing mark. */
  public void setPlaying(boolean playing) {
    playState.setImageResource(R.drawable.video_item_playing);
    // GONE rather than INVISIBLE means the mark takes no room in the row when not playing. The
    // image is set on every call, so the mark is in place before it is shown.
    playState.setVisibility(playing ? View.VISIBLE : View.GONE);
  }
}
