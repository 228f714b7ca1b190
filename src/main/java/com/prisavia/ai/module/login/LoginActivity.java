/*
 * Drives the login screen. View-model events either finish the activity or open an identity
 * dialog, and invalid fields are shaken by one shared animator. After the first measured layout, a
 * runtime permission is requested at most once before TurboSdk.initAsync runs. start opens the
 * screen for a result when called from an Activity, and finish always sets a result saying whether
 * the agreement was accepted. onCreate sets up views, observers and the permission launcher before
 * the layout listener can fire, and onDestroy releases the animator, dialog, launcher and popup.
 */
package com.prisavia.ai.module.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.garnerix.pro.R;
import com.garnerix.pro.databinding.ActivityLoginBinding;
import com.prisavia.ai.dialog.AuthenticationDialog;
import com.prisavia.ai.sdk.turbo.TurboSdk;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.KeyBoardUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.annotation.Nullable;

import app.text.StringResolver;

import androidx.core.content.res.ResourcesCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import statusbar.StatusBarUtils;
import prefs.SharedPrefsHolder;
import user.UserInfoHolder;

@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity<ActivityLoginBinding> {
    /**
     * Request code passed to startActivityForResult in start, so callers can match the returned
     * result.
     */
    public static final int loginRequestCode = 110;

    /**
     * Extra key under which finish stores the boolean from viewModel.isPhoneBound().
     */
    public static final String resultDataKey = StringResolver.resolve("", "");

    /**
     * Preference key set to true after a denial; checkPermissionAndStart reads it to avoid asking
     * again.
     */
    public static final String permissionAskedKey = StringResolver.resolve("", "");

    public PopupWindow toastPopup;
    public LoginViewModel viewModel;
    public AuthenticationDialog authDialog;
    public ValueAnimator shakeAnimator;
    /**
     * Views moved by the current shake run; emptied when the animator ends or is cancelled.
     */
    public final List<View> shakingViews = new ArrayList<>();

    public ActivityResultLauncher<String> permissionLauncher;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // From an Activity the result returns with loginRequestCode; any other context gets no
        // result and needs FLAG_ACTIVITY_NEW_TASK because it has no task to start into.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, loginRequestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModelProvider().get(LoginViewModel.class);
        // Hands the view model to the data-binding layout so its expressions can call it.
        binding.setViewModel(viewModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
        observeViewModel();
        // Registered inside onCreate, before the activity is started, as the Activity Result API
        // requires.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                this::onPermissionResult);
        // Check the permission once the layout has been measured
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Early layout passes can report zero width; only the first pass with a real width
                // triggers the check, and the listener then removes itself so later layouts never
                // re-request the permission.
                if (binding.getRoot().getWidth() > 0) {
                    runOnUiThread(LoginActivity.this::checkPermissionAndStart);
                    binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void onPermissionResult(boolean isGranted) {
        // Both outcomes end in TurboSdk.initAsync, so the SDK starts whether or not the permission
        // was granted; only a denial is remembered.
        if (!isGranted) {
            SharedPrefsHolder.getPrefs().putBoolean(permissionAskedKey, true);
        }
        // Dismisses the explanatory popup that checkPermissionAndStart showed with the request.
        if (toastPopup != null) {
            toastPopup.dismiss();
        }
        TurboSdk.initAsync();
    }

    private void checkPermissionAndStart() {
        // Three cases: already granted, denied before (flag from onPermissionResult), or never
        // asked; only the last shows the system request with a popup and leaves initAsync to
        // onPermissionResult.
        if (ContextCompat.checkSelfPermission(this,
                StringResolver.resolve("", "")) ==
                PackageManager.PERMISSION_GRANTED) {
            TurboSdk.initAsync();
        } else if (SharedPrefsHolder.getPrefs().getBoolean(permissionAskedKey, false)) {
            // A previous denial is remembered so the request is not repeated
            TurboSdk.initAsync();
        } else {
            permissionLauncher.launch(
                    StringResolver.resolve("", "")
            );
            showToast(StringResolver.resolve("", ""));
        }
    }

    private void setupViews() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.topLayout.getLayoutParams();
        // Offsets the top layout by the status bar height so its content starts below the bar.
        params.topMargin = StatusBarUtils.getStatusBarHeight();
        binding.topLayout.setLayoutParams(params);
        // LinkMovementMethod makes clickable spans in the policy text respond to taps.
        binding.policyText.setMovementMethod(LinkMovementMethod.getInstance());

        KeyBoardUtil.watchKeyboardState(this, this, new KeyBoardUtil.KeyboardStateListener() {
            @Override
            public void onKeyboardShown(int height) {
            }

            @Override
            public void onKeyboardHidden() {
                // Clearing focus when the keyboard hides removes the cursor from both inputs.
                binding.accountInput.clearFocus();
                binding.codeInput.clearFocus();
            }
        });

        binding.policyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Reports a tracking event on every toggle, checked or unchecked; the checked state is
            // not read here.
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        });
    }

    private void observeViewModel() {
        viewModel.getFinishEvent().observe(this, this::handleVerifyResult);
        viewModel.getAgreementNeededEvent().observe(this, this::shakeAgreementViews);
        viewModel.getCodeInvalid().observe(this, this::shakeCodeField);
        viewModel.getPhoneInvalid().observe(this, this::shakeAccountField);
    }


    private void handleVerifyResult(Object event) {
        String authStatus = UserInfoHolder.getAuthStatus();
        // The upper-cased status is compared with a resolved constant; a match opens the identity
        // dialog instead of finishing, and a null status finishes directly.
        if (authStatus != null && Objects.equals(authStatus.toUpperCase(Locale.getDefault()), StringResolver.resolve("", ""))) {
            showAuthDialog();
        } else {
            finishAfterTransition();
        }
    }

    private void shakeAgreementViews(Object event) {
        shakeViews(binding.policyCheckBox, binding.policyText);
    }

    private void shakeAccountField(Boolean isNeedShake) {
        // Only a true value shakes; false leaves the field still.
        if (isNeedShake) {
            shakeViews(binding.accountField);
        }
    }

    private void shakeCodeField(Boolean isNeedShake) {
        if (isNeedShake) {
            shakeViews(binding.codeField);
        }
    }

    public final void shakeViews(View... views) {
        // The animator is built on first use and reused for every later shake.
        if (shakeAnimator == null) {
            shakeAnimator = new ValueAnimator();
            // Nine keyframes swing the offset 10 pixels each way twice and end at 0 so views come
            // to rest; 600 ms over eight segments gives about 75 ms each before interpolation.
            shakeAnimator.setFloatValues(0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f);
            shakeAnimator.setDuration(600);
            shakeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            shakeAnimator.addUpdateListener(this::onShakeUpdate);
            // Clearing on both cancel and end stops views from a finished run being moved by the
            // next one.
            shakeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    shakingViews.clear();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    shakingViews.clear();
                }
            });
        }
        // Views are added before the isStarted check, so a call during a running shake makes its
        // views join that run rather than restart it.
        shakingViews.addAll(Arrays.asList(views));
        if (shakeAnimator.isStarted()) {
            return;
        }
        shakeAnimator.start();
    }

    private void onShakeUpdate(ValueAnimator animator) {
        // The same offset goes to every listed view, so all shake in step.
        float animatedValue = (float) animator.getAnimatedValue();
        for (View view : shakingViews) {
            view.setTranslationX(animatedValue);
        }
    }

    public final void showAuthDialog() {
        // The dialog is built once and reused; later calls only show it again.
        if (authDialog == null) {
            authDialog = new AuthenticationDialog(this)
                    .setListener(new AuthenticationDialog.AuthCallback() {
                        @Override
                        public void onSubmit(String name, String cardNum) {
                            viewModel.submitAuth(name, cardNum);
                        }

                        @Override
                        public void close() {
                            // Closing the dialog finishes the screen, which runs finish and sets
                            // the result.
                            finishAfterTransition();
                        }
                    });
        }
        authDialog.show();
    }

    public final void showToast(String content) {
        // Inflated without a parent, so the popup's own size applies: full width, content height.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_toast, null, false);
        ((TextView) contentView.findViewById(R.id.tv_toast_content)).setText(content);
        toastPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves only the inflated layout visible while the popup stays
        // focusable and dismissible by outside touches.
        toastPopup.setBackgroundDrawable(ResourcesCompat.getDrawable(getResources(), android.R.color.transparent, null));
        toastPopup.setFocusable(true);
        toastPopup.setOutsideTouchable(true);
        // setOverlapAnchor exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            toastPopup.setOverlapAnchor(true);
        }
        // Shown at the top, offset by the status bar height so it sits just below the bar.
        toastPopup.showAtLocation(binding.getRoot(), Gravity.TOP, 0, StatusBarUtils.getStatusBarHeight());
    }

    @Override
    public void finish() {
        // Example: agreement accepted and phone bound gives RESULT_OK with true under
        // resultDataKey; agreement not accepted gives RESULT_CANCELED with null data.
        int resultCode = viewModel.isAgreementAccepted() ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        Intent data = resultCode == Activity.RESULT_OK ? new Intent().putExtra(resultDataKey, viewModel.isPhoneBound()) : null;
        // setResult must come before super.finish for the caller to receive it.
        setResult(resultCode, data);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling a running shake fires onAnimationCancel, which also clears shakingViews.
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
        if (authDialog != null) {
            // The dialog and popup are dismissed here so no window stays attached to the destroyed
            // activity.
            authDialog.dismiss();
        }

        if (permissionLauncher != null) {
            // Unregisters the permission launcher so its callback is released with the activity.
            permissionLauncher.unregister();
        }

        if (toastPopup != null) {
            toastPopup.dismiss();
        }
    }
}
