/*
 * Inflates the DIY editor layout, checks its nine children, and wires them to an AiEditViewModel.
 * setViewModel forwards the back, avatar, avatar-tips and next taps to the view model. When a
 * LifecycleOwner is available, it also ties the name, description and opening fields two-way to
 * the view model's MutableLiveData through bindText, and feeds the avatar url to the image loader.
 * The owner comes from setLifecycleOwner, if that was called before setViewModel, and otherwise
 * from the root view's context.
 */
package com.garnerix.pro.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import com.prisavia.ai.module.diy.edit.AiEditViewModel;
import image.ImageLoader;

/** Binding for R.layout.activity_ai_edit; its view-model variable binds the DIY editor to AiEditViewModel. */
public final class ActivityAiEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAvatarTips;

  @NonNull
  public final EditText firstField;

  @NonNull
  public final EditText secondField;

  @NonNull
  public final EditText thirdField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button btnNext;

  private ActivityAiEditBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull ImageView ivBack, @NonNull ImageView ivAvatar, @NonNull TextView tvAvatarTips, @NonNull EditText firstField, @NonNull EditText secondField, @NonNull EditText thirdField, @NonNull RecyclerView recyclerView, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivAvatar = ivAvatar;
    this.tvAvatarTips = tvAvatarTips;
    this.firstField = firstField;
    this.secondField = secondField;
    this.thirdField = thirdField;
    this.recyclerView = recyclerView;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind receives the bare root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are checked from the content layout to the next button; the first missing one exits
    // with its id in id for the error message.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_tips;
      TextView tvAvatarTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarTips == null) {
        break missingId;
      }

      id = R.id.first_field;
      EditText firstField = ViewBindings.findChildViewById(rootView, id);
      if (firstField == null) {
        break missingId;
      }

      id = R.id.second_field;
      EditText secondField = ViewBindings.findChildViewById(rootView, id);
      if (secondField == null) {
        break missingId;
      }

      id = R.id.third_field;
      EditText thirdField = ViewBindings.findChildViewById(rootView, id);
      if (thirdField == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new ActivityAiEditBinding((FrameLayout) rootView, contentLayout, ivBack, ivAvatar, tvAvatarTips, firstField, secondField, thirdField, recyclerView, btnNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private LifecycleOwner lifecycleOwner;

  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    this.lifecycleOwner = owner;
  }

  @Nullable
  private LifecycleOwner owner() {
    // An explicit owner wins, then a context that is itself a LifecycleOwner, else null; with
    // null, setViewModel sets clicks but no text or avatar binding.
    return lifecycleOwner != null ? lifecycleOwner
        : rootView.getContext() instanceof LifecycleOwner ? (LifecycleOwner) rootView.getContext() : null;
  }

  /** Two-way: the text view shows the value, and what is typed goes back into it. */
  private static void bindText(LifecycleOwner owner, TextView view, MutableLiveData<String> value) {
    // The observer writes only when the text differs. If the value is "Ann" and the field already
    // shows "Ann", the field is left alone, which keeps the cursor in place. TextUtils.equals
    // counts null and "" as different, so a null value still reaches setText.
    value.observe(owner, text -> {
      if (!TextUtils.equals(view.getText(), text)) {
        view.setText(text);
      }
    });
    // Every bindText call adds another watcher; watchers added by earlier calls stay on the view.
    view.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // This check and the observer's check stop the round trip. Typing "Ann" sets the value to
        // "Ann"; the observer then sees equal text and skips setText. Without the checks, setText
        // and setValue would keep triggering each other.
        if (!TextUtils.equals(s, value.getValue())) {
          // toString stores a String snapshot rather than the live Editable buffer, which keeps
          // changing as the user types.
          value.setValue(s.toString());
        }
      }
    });
  }

  @Nullable
  private AiEditViewModel viewModel;

  @Nullable
  public AiEditViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Binds the editor to the view model: the three fields both ways, the avatar picture, and the clicks (back,
   * avatar, avatar tips, next).
   */
  public void setViewModel(@Nullable AiEditViewModel viewModel) {
    this.viewModel = viewModel;
    // A null view model returns right away, leaving listeners and observers from any earlier call
    // in place.
    if (viewModel == null) {
      return;
    }
    // Clicks are wired before the owner check, so they work even when no LifecycleOwner is found;
    // repeating setViewModel replaces them.
    ivBack.setOnClickListener(v -> viewModel.onBackClick());
    ivAvatar.setOnClickListener(v -> viewModel.onAvatarClick());
    tvAvatarTips.setOnClickListener(v -> viewModel.onAvatarTipsClick());
    btnNext.setOnClickListener(v -> viewModel.onNextClick());
    // Resolved once here; an owner set after this call is not picked up.
    LifecycleOwner owner = owner();
    if (owner == null) {
      return;
    }
    // Each bindText call adds an observer and a watcher, so calling setViewModel again stacks a
    // second pair on each field.
    bindText(owner, firstField, viewModel.getName());
    bindText(owner, secondField, viewModel.getDesc());
    bindText(owner, thirdField, viewModel.getOpening());
    // One-way: the avatar url only flows from the view model to the image view; nothing in this
    // binding writes it back.
    viewModel.getAvatar().observe(owner, url -> ImageLoader.load(ivAvatar, url));
  }
}
