/*
 * Inflates the AI avatar creation layout, holds its nine child views, and wires them to an
 * AiCreateHeaderViewModel. inflate or bind builds the instance only when every child exists.
 * setViewModel then sets click listeners that forward taps to the view model. If a LifecycleOwner
 * can be found, it also adds observers that push the prompt, image url, generating flag and error
 * text back into the views. The owner is resolved once inside setViewModel, so setLifecycleOwner
 * has to be called before it for that owner to be used.
 */
package com.garnerix.pro.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import com.prisavia.ai.module.diy.create.AiCreateHeaderViewModel;
import image.ImageLoader;

/** Binding for R.layout.activity_ai_create_header; its view-model variable binds the AI avatar screen to AiCreateHeaderViewModel. */
public final class ActivityAiCreateHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final Button btnGenerate;

  @NonNull
  public final Button btnRegenerate;

  @NonNull
  public final Button btnConfirm;

  private ActivityAiCreateHeaderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerLayout, @NonNull ImageView ivClose, @NonNull TextView tvPrompt, @NonNull ImageView imageView, @NonNull ProgressBar progress, @NonNull TextView tvError, @NonNull Button btnGenerate, @NonNull Button btnRegenerate, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivClose = ivClose;
    this.tvPrompt = tvPrompt;
    this.imageView = imageView;
    this.progress = progress;
    this.tvError = tvError;
    this.btnGenerate = btnGenerate;
    this.btnRegenerate = btnRegenerate;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCreateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCreateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind receives the bare root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_create_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCreateHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The nine children are checked in field order, header layout first and confirm button last;
    // the first missing one leaves its id in id for the message below.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      Button btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_regenerate;
      Button btnRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnRegenerate == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new ActivityAiCreateHeaderBinding((FrameLayout) rootView, headerLayout, ivClose, tvPrompt, imageView, progress, tvError, btnGenerate, btnRegenerate, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Owner used for LiveData observers; while null, owner() falls back to the root view's context.
   */
  @Nullable
  private LifecycleOwner lifecycleOwner;

  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    this.lifecycleOwner = owner;
  }

  @Nullable
  private LifecycleOwner owner() {
    // An owner given through setLifecycleOwner wins. Otherwise the root view's context is used if
    // it is itself a LifecycleOwner; a wrapping context is not unwrapped. If neither applies the
    // result is null, and setViewModel then binds clicks only.
    return lifecycleOwner != null ? lifecycleOwner
        : rootView.getContext() instanceof LifecycleOwner ? (LifecycleOwner) rootView.getContext() : null;
  }

  /** Two-way: the text view shows the value, and what is typed goes back into it. */
  private static void bindText(LifecycleOwner owner, TextView view, MutableLiveData<String> value) {
    value.observe(owner, text -> {
      if (!TextUtils.equals(view.getText(), text)) {
        view.setText(text);
      }
    });
    view.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.equals(s, value.getValue())) {
          value.setValue(s.toString());
        }
      }
    });
  }

  /**
   * Kept for getViewModel; the listeners and observers capture the method parameter, not this
   * field.
   */
  @Nullable
  private AiCreateHeaderViewModel viewModel;

  @Nullable
  public AiCreateHeaderViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Binds the AI avatar screen: the prompt, the picture (tap to enlarge), the progress while drawing, the error, and
   * the clicks (close, prompt, generate, regenerate, confirm once there is a picture).
   */
  public void setViewModel(@Nullable AiCreateHeaderViewModel viewModel) {
    this.viewModel = viewModel;
    // A null view model is stored, then the method returns early, so listeners and observers from
    // an earlier call stay in place.
    if (viewModel == null) {
      return;
    }
    // Click listeners are set before the owner check, so taps still reach the view model when no
    // lifecycle owner is found; a later call replaces these listeners.
    ivClose.setOnClickListener(v -> viewModel.fireClose());
    tvPrompt.setOnClickListener(v -> viewModel.firePromptDialog());
    imageView.setOnClickListener(v -> viewModel.fireEnlarge());
    btnGenerate.setOnClickListener(v -> viewModel.fireGenerate());
    btnRegenerate.setOnClickListener(v -> viewModel.regenerate());
    btnConfirm.setOnClickListener(v -> viewModel.fireConfirm());
    // Read once here, which is why setLifecycleOwner must come before setViewModel.
    LifecycleOwner owner = owner();
    if (owner == null) {
      return;
    }
    // Each call adds new observers; they are removed only when the owner is destroyed, so calling
    // setViewModel twice leaves both sets active.
    viewModel.getPrompt().observe(owner, tvPrompt::setText);
    viewModel.getImageUrl().observe(owner, url -> {
      ImageLoader.load(imageView, url);
      // has is false for null or an empty url. For example, "" disables confirm, shows generate
      // and hides regenerate, and the loader is still called with that value. Any non-empty url
      // flips all three, so exactly one of generate and regenerate is visible.
      boolean has = !TextUtils.isEmpty(url);
      btnConfirm.setEnabled(has);
      btnGenerate.setVisibility(has ? View.GONE : View.VISIBLE);
      btnRegenerate.setVisibility(has ? View.VISIBLE : View.GONE);
    });
    viewModel.getGeneratingState().observe(owner,
        generating -> progress.setVisibility(Boolean.TRUE.equals(generating) ? View.VISIBLE : View.GONE));
    viewModel.getErrorMessage().observe(owner, tvError::setText);
  }
}
