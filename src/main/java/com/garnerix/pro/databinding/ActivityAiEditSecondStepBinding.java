/*
 * Inflates the second editing step, checks its ten children, and connects them to an
 * AiEditSecondStepViewModel. Taps on back, copy, the character and memory texts, the three clear
 * buttons and save are forwarded to the view model. With a LifecycleOwner, the character and
 * memory texts are shown one way and the prompt field is bound both ways through bindText. Three
 * enabled flags from the view model switch the matching clear buttons. The owner is resolved once
 * inside setViewModel, so setLifecycleOwner must come first to take effect.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garnerix.pro.R;
import com.prisavia.ai.module.diy.edit.second.AiEditSecondStepViewModel;

/** Binding for R.layout.activity_ai_edit_second_step; its view-model variable binds the second step to AiEditSecondStepViewModel. */
public final class ActivityAiEditSecondStepBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button btnCopy;

  @NonNull
  public final TextView characterInput;

  @NonNull
  public final Button btnClearCharacter;

  @NonNull
  public final TextView memoryInput;

  @NonNull
  public final Button btnClearMemory;

  @NonNull
  public final EditText promptInput;

  @NonNull
  public final Button btnClearPrompt;

  @NonNull
  public final Button btnSave;

  private ActivityAiEditSecondStepBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentContainer, @NonNull ImageView ivBack, @NonNull Button btnCopy, @NonNull TextView characterInput, @NonNull Button btnClearCharacter, @NonNull TextView memoryInput, @NonNull Button btnClearMemory, @NonNull EditText promptInput, @NonNull Button btnClearPrompt, @NonNull Button btnSave) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ivBack = ivBack;
    this.btnCopy = btnCopy;
    this.characterInput = characterInput;
    this.btnClearCharacter = btnClearCharacter;
    this.memoryInput = memoryInput;
    this.btnClearMemory = btnClearMemory;
    this.promptInput = promptInput;
    this.btnClearPrompt = btnClearPrompt;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiEditSecondStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiEditSecondStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind receives the bare root; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_edit_second_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiEditSecondStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ten children are checked from the content container to the save button; the first
    // missing one leaves its id in id for the message below.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.character_input;
      TextView characterInput = ViewBindings.findChildViewById(rootView, id);
      if (characterInput == null) {
        break missingId;
      }

      id = R.id.btn_clear_character;
      Button btnClearCharacter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearCharacter == null) {
        break missingId;
      }

      id = R.id.memory_input;
      TextView memoryInput = ViewBindings.findChildViewById(rootView, id);
      if (memoryInput == null) {
        break missingId;
      }

      id = R.id.btn_clear_memory;
      Button btnClearMemory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearMemory == null) {
        break missingId;
      }

      id = R.id.prompt_input;
      EditText promptInput = ViewBindings.findChildViewById(rootView, id);
      if (promptInput == null) {
        break missingId;
      }

      id = R.id.btn_clear_prompt;
      Button btnClearPrompt = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPrompt == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new ActivityAiEditSecondStepBinding((FrameLayout) rootView, contentContainer, ivBack, btnCopy, characterInput, btnClearCharacter, memoryInput, btnClearMemory, promptInput, btnClearPrompt, btnSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Owner for observers; while null, owner() tries the root view's context instead.
   */
  @Nullable
  private LifecycleOwner lifecycleOwner;

  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    this.lifecycleOwner = owner;
  }

  @Nullable
  private LifecycleOwner owner() {
    // Order: explicit owner, then a context that is itself a LifecycleOwner, else null. With null,
    // only the click listeners get bound.
    return lifecycleOwner != null ? lifecycleOwner
        : rootView.getContext() instanceof LifecycleOwner ? (LifecycleOwner) rootView.getContext() : null;
  }

  /** Two-way: the text view shows the value, and what is typed goes back into it. */
  private static void bindText(LifecycleOwner owner, TextView view, MutableLiveData<String> value) {
    // Updates the field only when the value differs, so an echo of the user's own typing does not
    // reset the text or the cursor; null and "" count as different.
    value.observe(owner, text -> {
      if (!TextUtils.equals(view.getText(), text)) {
        view.setText(text);
      }
    });
    // Every bindText call adds another watcher, and earlier watchers remain on the view.
    view.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // This check and the observer's check stop the round trip. Typing "hi" sets the value to
        // "hi", and the observer then finds equal text and skips setText. Without the checks, each
        // side would keep re-triggering the other.
        if (!TextUtils.equals(s, value.getValue())) {
          value.setValue(s.toString());
        }
      }
    });
  }

  /**
   * Exposed through getViewModel; the listeners capture the parameter, not this field.
   */
  @Nullable
  private AiEditSecondStepViewModel viewModel;

  @Nullable
  public AiEditSecondStepViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Binds the second step: the character setting and memory (tap to edit in a dialog), the prompt both ways, each
   * section's clear button (enabled by the view model), and the clicks (back, import, save).
   */
  public void setViewModel(@Nullable AiEditSecondStepViewModel viewModel) {
    this.viewModel = viewModel;
    // A null view model returns before any wiring, so bindings from an earlier call stay active.
    if (viewModel == null) {
      return;
    }
    // The eight click listeners are set before the owner check, so taps reach the view model even
    // without a lifecycle owner.
    ivBack.setOnClickListener(v -> viewModel.onBackClick());
    btnCopy.setOnClickListener(v -> viewModel.onImportClick());
    characterInput.setOnClickListener(v -> viewModel.onCharacterClick());
    memoryInput.setOnClickListener(v -> viewModel.onMemoryClick());
    btnClearCharacter.setOnClickListener(v -> viewModel.onClearCharacterClick());
    btnClearMemory.setOnClickListener(v -> viewModel.onClearMemoryClick());
    btnClearPrompt.setOnClickListener(v -> viewModel.onClearPromptClick());
    btnSave.setOnClickListener(v -> viewModel.save());
    // Resolved once here, so an owner set after setViewModel has no effect on these observers.
    LifecycleOwner owner = owner();
    if (owner == null) {
      return;
    }
    // Character and memory are display only: nothing typed flows back, so their values change only
    // on the view model side.
    viewModel.getCharacterText().observe(owner, characterInput::setText);
    viewModel.getMemoryText().observe(owner, memoryInput::setText);
    // Only the prompt is two-way; it is the one EditText among the three sections.
    bindText(owner, promptInput, viewModel.getPromptText());
    // Boolean.TRUE.equals treats null like false. A null or false characterEnabled disables
    // clear-character, and true enables it. Each clear button follows only its own flag.
    viewModel.getCharacterEnabled().observe(owner, on -> btnClearCharacter.setEnabled(Boolean.TRUE.equals(on)));
    viewModel.getMemoryEnabled().observe(owner, on -> btnClearMemory.setEnabled(Boolean.TRUE.equals(on)));
    viewModel.getPromptEnabled().observe(owner, on -> btnClearPrompt.setEnabled(Boolean.TRUE.equals(on)));
  }
}
