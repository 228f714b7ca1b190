/*
 * Ties the template form's layout to CreateTemplateViewModel. bind finds the content layout, the
 * back and title texts, the list and the generate button. A later setViewModel call wires the back
 * text to closeActivity and the generate button to generate, and keeps the model so getViewModel
 * can return it. The list and the title are left for the screen to fill. Calling setViewModel
 * again replaces both click listeners.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import com.prisavia.ai.module.video.create.CreateTemplateViewModel;

/** The template form: one row per input. */
public final class ActivityCreateTemplateBinding implements ViewBinding {
  /**
   * The form's outer FrameLayout. bind casts the passed view to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button generateButton;

  private ActivityCreateTemplateBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull TextView backButton, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull Button generateButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.backButton = backButton;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's own root rather than the
   * parent. The root is added to the parent afterwards, and only when asked.
   */
  @NonNull
  public static ActivityCreateTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order. The first null sends control past the return while id still
    // holds that view's id.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.generate_button;
      Button generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      return new ActivityCreateTemplateBinding((FrameLayout) rootView, contentLayout, backButton, titleText, recyclerView, generateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Null until setViewModel runs, and null again after it is passed null.
   */
  @Nullable
  private CreateTemplateViewModel mViewModel;

  /** Back closes the screen, generate asks the view model to check the inputs and go on. */
  public void setViewModel(@Nullable CreateTemplateViewModel viewModel) {
    // With a null model both listeners are cleared, so the buttons drop any earlier model.
    mViewModel = viewModel;
    // Each lambda captures the parameter, not mViewModel, so a click reaches the model passed in
    // that call.
    backButton.setOnClickListener(viewModel == null ? null : v -> viewModel.closeActivity());
    generateButton.setOnClickListener(viewModel == null ? null : v -> viewModel.generate());
  }

  @Nullable
  public CreateTemplateViewModel getViewModel() {
    return mViewModel;
  }
}
