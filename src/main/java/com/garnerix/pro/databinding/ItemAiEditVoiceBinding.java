/*
 * Wraps a layout whose root is itself a TextView, so there are no children to look up and every
 * setter acts on that one view. setVoice shows a voice's name, setIsSelected switches between two
 * colour pairs together with the selected flag, and setOnItemClick makes the whole cell clickable.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import model.VoiceItem;

/** Binding for R.layout.item_ai_edit_voice. */
public final class ItemAiEditVoiceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemAiEditVoiceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiEditVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiEditVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_edit_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiEditVoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No id lookups: the root is the only view, and it must be a TextView or the cast throws.
    return new ItemAiEditVoiceBinding((TextView) rootView);
  }

  @Nullable
  private VoiceItem voice;

  /** Shows the voice's name. */
  public void setVoice(@Nullable VoiceItem voice) {
    this.voice = voice;
    // A null voice clears the text, so a recycled cell shows nothing rather than the previous
    // name.
    rootView.setText(voice == null ? null : voice.getName());
  }

  @Nullable
  public VoiceItem getVoice() {
    return voice;
  }

  /** Marks the cell chosen or not. */
  public void setIsSelected(@Nullable Boolean selected) {
    // Null counts as not selected, since Boolean.TRUE.equals(null) is false.
    boolean on = Boolean.TRUE.equals(selected);
    rootView.setSelected(on);
    // Background and text colour are set in the same call as the selected flag, so each state is
    // fully repainted and a recycled cell keeps no colour from before.
    rootView.setBackgroundColor(on ? 0xFF5B7FDB : 0xFFEEF1F7);
    rootView.setTextColor(on ? 0xFFFFFFFF : 0xFF222222);
  }

  public void setOnItemClick(@Nullable View.OnClickListener listener) {
    rootView.setOnClickListener(listener);
  }
}
