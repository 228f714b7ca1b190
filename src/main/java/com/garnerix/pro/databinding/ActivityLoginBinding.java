/*
 * Binds the login layout and keeps it in step with LoginViewModel. bind collects ten child views.
 * setLifecycleOwner, if used, must come before setViewModel. setViewModel wires the clicks and
 * pushes edits of both inputs and the policy box into the model. It then observes the model to
 * refresh the inputs, the agreement text, the box and the get-code button. Both directions compare
 * the old and new values before writing, so a change goes view to model and back once, without
 * looping. bindText, showText and updateGetCode are the helpers for those paths.
 */
package com.garnerix.pro.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.prisavia.ai.module.login.LoginViewModel;
import com.prisavia.ai.utils.BooleanUtils;
import java.util.Objects;

/** Binding for R.layout.activity_login; its view-model variable ties the inputs to LoginViewModel both ways. */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout accountField;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final LinearLayout codeField;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox policyCheckBox;

  @NonNull
  public final TextView policyText;

  @Nullable
  private LoginViewModel viewModel;

  /**
   * Used in place of the root's context when setViewModel picks the owner to observe with. It is
   * read only inside setViewModel.
   */
  @Nullable
  private LifecycleOwner lifecycleOwner;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topLayout, @NonNull ImageView ivBack, @NonNull LinearLayout accountField, @NonNull EditText accountInput, @NonNull LinearLayout codeField, @NonNull EditText codeInput, @NonNull TextView tvGetCode, @NonNull Button btnLogin, @NonNull CheckBox policyCheckBox, @NonNull TextView policyText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.ivBack = ivBack;
    this.accountField = accountField;
    this.accountInput = accountInput;
    this.codeField = codeField;
    this.codeInput = codeInput;
    this.tvGetCode = tvGetCode;
    this.btnLogin = btnLogin;
    this.policyCheckBox = policyCheckBox;
    this.policyText = policyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.account_field;
      LinearLayout accountField = ViewBindings.findChildViewById(rootView, id);
      if (accountField == null) {
        break missingId;
      }

      id = R.id.account_input;
      EditText accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput == null) {
        break missingId;
      }

      id = R.id.code_field;
      LinearLayout codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.policy_check_box;
      CheckBox policyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (policyCheckBox == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, topLayout, ivBack, accountField, accountInput, codeField, codeInput, tvGetCode, btnLogin, policyCheckBox, policyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes effect only for later setViewModel calls. Observers already registered keep the owner
   * they were given.
   */
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    this.lifecycleOwner = owner;
  }

  @Nullable
  public LoginViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Binds the screen to the view model: phone, code and the policy box are two-way, the agreement text and the
   * get-code button (countdown, disabled while counting) follow it, and the buttons call it. LiveData is observed
   * for the lifecycle owner, by default the screen.
   */
  public void setViewModel(@Nullable LoginViewModel viewModel) {
    // A null model is stored and the method returns. No listener or observer is set or removed.
    this.viewModel = viewModel;
    if (viewModel == null) {
      return;
    }
    ivBack.setOnClickListener(v -> viewModel.closePage());
    tvGetCode.setOnClickListener(v -> viewModel.onGetCodeClick());
    btnLogin.setOnClickListener(v -> viewModel.onLoginClick());
    // View to model: each edit of the phone and code boxes is written into the model's matching
    // LiveData.
    bindText(accountInput, viewModel.getPhoneInput());
    bindText(codeInput, viewModel.getCodeInput());
    // a click listener, so that the screen may keep its own checked-change listener on the box
    policyCheckBox.setOnClickListener(v -> viewModel.getAgreementChecked().setValue(policyCheckBox.isChecked()));
    // An owner set through setLifecycleOwner takes precedence. Otherwise the root's context is
    // used if it is a LifecycleOwner. With neither, the method returns here, so clicks and edits
    // are wired but nothing is observed.
    LifecycleOwner owner = lifecycleOwner != null ? lifecycleOwner
        : rootView.getContext() instanceof LifecycleOwner ? (LifecycleOwner) rootView.getContext() : null;
    if (owner == null) {
      return;
    }
    viewModel.getAgreementText().observe(owner, policyText::setText);
    // setChecked is skipped when the box already shows the value, so a click that just wrote the
    // value does not set the box again.
    viewModel.getAgreementChecked().observe(owner, checked -> {
      if (policyCheckBox.isChecked() != BooleanUtils.isTrue(checked)) {
        policyCheckBox.setChecked(BooleanUtils.isTrue(checked));
      }
    });
    // Model to view: showText writes only when the box differs, which ends the round trip with
    // bindText. Typing "13" sets the LiveData to "13". The observer then finds "13" already in the
    // box and leaves it alone.
    viewModel.getPhoneInput().observe(owner, text -> showText(accountInput, text));
    viewModel.getCodeInput().observe(owner, text -> showText(codeInput, text));
    // Both observers call the same method, which reads both current values, so the button is
    // correct whichever of the two changes.
    viewModel.getCountingDown().observe(owner, counting -> updateGetCode(viewModel));
    viewModel.getCountdownText().observe(owner, text -> updateGetCode(viewModel));
  }

  /**
   * Example: counting true with text "59" gives a disabled button showing login_countdown filled
   * with "59". Counting true with null text still disables the button but shows login_get_code.
   * Any other case enables it with login_get_code.
   */
  private void updateGetCode(LoginViewModel viewModel) {
    boolean counting = BooleanUtils.isTrue(viewModel.getCountingDown().getValue());
    String seconds = viewModel.getCountdownText().getValue();
    tvGetCode.setEnabled(!counting);
    tvGetCode.setText(counting && seconds != null
        ? rootView.getResources().getString(R.string.login_countdown, seconds)
        : rootView.getResources().getString(R.string.login_get_code));
  }

  /**
   * Pushes each edit of input into value. The write is skipped when value already holds the same
   * text, so observers do not fire again for a change that came from the model.
   */
  private static void bindText(EditText input, MutableLiveData<String> value) {
    input.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Objects.equals handles a null LiveData value: a box showing "" compared with null counts
        // as different, and "" is stored.
        if (!Objects.equals(text, value.getValue())) {
          value.setValue(text);
        }
      }
    });
  }

  /**
   * Writes text into input only when it differs from what is shown, so an update does not set the
   * same text again and fire the watcher again.
   */
  private static void showText(EditText input, String text) {
    String shown = input.getText().toString();
    // Example: a null value while "abc" is shown clears the box. bindText then stores "", and the
    // next observation finds the box and the value equal.
    String wanted = text == null ? "" : text;
    if (!shown.equals(wanted)) {
      input.setText(wanted);
    }
  }
}
