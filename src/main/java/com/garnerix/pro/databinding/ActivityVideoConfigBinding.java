/*
 * Wraps the inflated video-config layout: a LinearLayout root holding a back label, two recycler
 * lists, a sound check box and a generate button, each found once by id and kept in a final field.
 * Callers get an instance from inflate or bind, then call setViewModel to send the three controls'
 * clicks to a VideoConfigViewModel; the two lists receive no adapter or data here.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import com.prisavia.ai.module.video.create.config.VideoConfigViewModel;
import com.prisavia.ai.utils.BooleanUtils;

/** The making settings: materials, background music, voice-over. */
public final class ActivityVideoConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final CheckBox soundSwitch;

  @NonNull
  public final Button generateButton;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the six
   * references is null.
   */
  private ActivityVideoConfigBinding(@NonNull LinearLayout rootView, @NonNull TextView backButton, @NonNull RecyclerView firstList, @NonNull RecyclerView secondList, @NonNull CheckBox soundSwitch, @NonNull Button generateButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstList = firstList;
    this.secondList = secondList;
    this.soundSwitch = soundSwitch;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, yet parent is still passed so the root gets
   * layout params made for that parent; attaching is then done by hand. When attachToParent is
   * true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityVideoConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found. For example, a layout without sound_switch breaks at that step, and the exception
    // carries the full resource name of sound_switch.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.sound_switch;
      CheckBox soundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (soundSwitch == null) {
        break missingId;
      }

      id = R.id.generate_button;
      Button generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityVideoConfigBinding((LinearLayout) rootView, backButton, firstList, secondList, soundSwitch, generateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Read only by getViewModel; the click lambdas capture the argument given to setViewModel, not
   * this field.
   */
  @Nullable
  private VideoConfigViewModel mViewModel;

  /** Back closes, the voice-over box switches the sound, generate starts making the video. */
  public void setViewModel(@Nullable VideoConfigViewModel viewModel) {
    mViewModel = viewModel;
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.closePage());
    // The value is read once, when setViewModel runs, and is not observed, so later changes to
    // getSoundEnabled do not reach the box. A null view model leaves it unchecked.
    soundSwitch.setChecked(viewModel != null && BooleanUtils.isTrue(viewModel.getSoundEnabled().getValue()));
    // A CheckBox flips its own checked state before its click listener runs, so each tap flips
    // both the box and the view model's flag. They stay matched only because the step above set
    // the box from the view model.
    soundSwitch.setOnClickListener(viewModel == null ? null : v -> viewModel.toggleSound());
    generateButton.setOnClickListener(viewModel == null ? null : v -> viewModel.startMaking());
  }

  @Nullable
  public VideoConfigViewModel getViewModel() {
    return mViewModel;
  }
}
