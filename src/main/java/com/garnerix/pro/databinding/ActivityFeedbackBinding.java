/*
 * Binds the feedback layout and wires it to FeedbackViewModel. bind finds back, title, the text
 * box, the QQ text and submit. bindViewModel must then be called on a binding whose root context
 * is a LifecycleOwner. Title and hint flow from the model to the views. Each edit of the text box
 * flows from the view into the model's content. The three clickable views only forward to the
 * model's handlers.
 */
package com.garnerix.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.Editable;
import android.text.TextWatcher;
import androidx.lifecycle.LifecycleOwner;
import com.prisavia.ai.module.feedback.FeedbackViewModel;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;

/** Binding for R.layout.activity_feedback. */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The outer LinearLayout. Its context is the lifecycle owner that bindViewModel observes with.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final Button btnSubmit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull TextView tvTitle, @NonNull EditText etContent, @NonNull TextView tvQq, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.etContent = etContent;
    this.tvQq = tvQq;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so the failure path below names the exact view that was
    // not found. For example, it names et_content when the text box is missing.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = ViewBindings.findChildViewById(rootView, id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, btnBack, tvTitle, etContent, tvQq, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds the feedback page's view model as its data-binding layout would: title and hint shown, the text kept in
   * the view model's content, back, copy and submit handed to its handlers. The screen owning the views observes.
   */
  public void bindViewModel(@NonNull FeedbackViewModel viewModel) {
    // This cast throws ClassCastException when the view was inflated with a context that is not a
    // LifecycleOwner.
    LifecycleOwner owner = (LifecycleOwner) rootView.getContext();
    // Because the owner is given, title and hint update only while it is at least started, and the
    // observers are removed when it is destroyed.
    viewModel.getTitle().observe(owner, tvTitle::setText);
    viewModel.getHint().observe(owner, etContent::setHint);
    // Only afterTextChanged does any work. TextWatcher requires the other two callbacks, and they
    // are left empty.
    etContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The model's content is not observed here, so a value set elsewhere does not reach the
        // box. Every edit writes the whole text: typing "ok" sets "o", then "ok".
        viewModel.getContent().setValue(s.toString());
      }
    });
    btnBack.setOnClickListener(v -> viewModel.requestClose());
    tvQq.setOnClickListener(v -> viewModel.copyQqNumber());
    btnSubmit.setOnClickListener(v -> viewModel.onSubmitClicked());
  }
}
