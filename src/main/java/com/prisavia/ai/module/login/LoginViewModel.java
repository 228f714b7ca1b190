/*
 * Holds the state of a phone-and-code login screen as LiveData and turns button presses into
 * UserRepository calls. Input from phoneInput and codeInput is checked by validatePhone and
 * validateCode, which also set the invalid flags the view observes; only valid input reaches the
 * repository. Requesting a code starts a sixty-second countdown, and countingDown blocks further
 * requests while it runs. A successful login fires loginSuccessEvent and then loads user info. The
 * login and code flows register their subscriptions with addDisposable from the base class.
 */
package com.prisavia.ai.module.login;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garnerix.pro.R;
import com.prisavia.ai.module.browser.BrowserActivity;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;
import com.prisavia.ai.utils.StringUtils;
import com.prisavia.ai.utils.ResponseHelper2;
import com.prisavia.ai.utils.ToastUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import androidx.annotation.NonNull;

import com.prisavia.ai.base.BaseViewModel;

import app.AppSession;
import app.AppContext;

import app.strings.AppUrls;

import data.LoginResult;

import event.SingleLiveEvent;

import javax.inject.Inject;

import io.reactivex.rxjava3.core.SingleObserver;

import repository.UserRepository;

import app.text.StringResolver;

import io.reactivex.rxjava3.disposables.Disposable;

import rx.RxUtils;

import dagger.hilt.android.lifecycle.HiltViewModel;

/**
 * Hilt creates this class through the map entry in LoginViewModel_HiltModules.BindsModule.
 */
@HiltViewModel
public class LoginViewModel extends BaseViewModel {

    public final UserRepository repository;

    /**
     * Compiled in the constructor from a resolved string; validatePhone requires the whole trimmed
     * input to match it.
     */
    public final Pattern phonePattern;

    public final Pattern codePattern;

    public final MutableLiveData<CharSequence> agreementText = new MutableLiveData<>();

    /**
     * Starts false, so login is refused until the user checks the agreement box; it is returned as
     * MutableLiveData so the view can write to it.
     */
    public final MutableLiveData<Boolean> agreementChecked = new MutableLiveData<>(false);

    /**
     * Holds the remaining seconds as text, written on each countdown tick; it is not cleared when
     * the countdown ends.
     */
    public final MutableLiveData<String> countdownText = new MutableLiveData<>();

    /**
     * True from the moment a code request is subscribed until the countdown ends or is stopped;
     * requestVerificationCode refuses new requests while it is true.
     */
    public final MutableLiveData<Boolean> countingDown = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> phoneInvalid = new MutableLiveData<>(false);

    public final MutableLiveData<Boolean> codeInvalid = new MutableLiveData<>(false);

    public final MutableLiveData<String> phoneInput = new MutableLiveData<>();

    public final MutableLiveData<String> codeInput = new MutableLiveData<>();

    /**
     * Fired on login success and on successful identity submission; getFinishEvent exposes it
     * under that name.
     */
    public final SingleLiveEvent<?> loginSuccessEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<?> agreementNeededEvent = new SingleLiveEvent<>();

    /**
     * Kept apart from the base class's disposables so startCountdown or stopCountdown can cancel a
     * running countdown on its own.
     */
    public Disposable countdownDisposable;

    /**
     * Set from the login result: true only when the returned token is non-empty.
     */
    public boolean phoneBound;


    @Inject
    public LoginViewModel(UserRepository repository) {
        this.repository = repository;
        // The repository is initialised before any other step reads from it.
        repository.init();
        initAgreementText();
        // Both patterns are compiled after initAgreementText, which does not use them.
        phonePattern = Pattern.compile(StringResolver.resolve("", ""));
        codePattern = Pattern.compile(StringResolver.resolve("", ""));
    }


    public LiveData<CharSequence> getAgreementText() {
        return agreementText;
    }


    public LiveData<?> getFinishEvent() {
        return loginSuccessEvent;
    }


    public MutableLiveData<Boolean> getAgreementChecked() {
        return agreementChecked;
    }


    public LiveData<String> getCountdownText() {
        return countdownText;
    }


    public LiveData<Boolean> getCountingDown() {
        return countingDown;
    }


    public LiveData<Boolean> getPhoneInvalid() {
        return phoneInvalid;
    }


    public LiveData<Boolean> getCodeInvalid() {
        return codeInvalid;
    }


    public LiveData<?> getAgreementNeededEvent() {
        return agreementNeededEvent;
    }


    public MutableLiveData<String> getPhoneInput() {
        return phoneInput;
    }


    public MutableLiveData<String> getCodeInput() {
        return codeInput;
    }


    /**
     * Finishes whichever activity AppSession reports as current, with its exit transition, rather
     * than an activity held by this model.
     */
    public void closePage() {
        AppSession.getCurrentActivity().finishAfterTransition();
    }


    /**
     * Requests a code only for a valid phone; an invalid phone is tracked with parameter value
     * 1002, and no request is made.
     */
    public void onGetCodeClick() {
        EventReporter.track(StringResolver.resolve("", ""));
        String phone = phoneInput.getValue();
        if (validatePhone(phone)) {
            requestVerificationCode(phone);
        } else {
            EventReporter.trackWithParams(StringResolver.resolve("", ""),
                    StringUtils.of(StringResolver.resolve("", ""), 1002));
        }
    }


    /**
     * Runs all three checks without stopping at the first failure, so both invalid flags and the
     * agreement prompt update together. For example, a bad code with an unchecked agreement sets
     * codeInvalid, fires agreementNeededEvent, tracks both failures and then skips the login.
     */
    public void onLoginClick() {
        EventReporter.track(StringResolver.resolve("", ""));
        String phone = phoneInput.getValue();
        boolean canLogin = validatePhone(phone);
        String code   = codeInput.getValue();
        boolean isCodeValid = validateCode(code);
        if (!isCodeValid) {
            EventReporter.trackWithParams(StringResolver.resolve("", ""),
                    StringUtils.of(StringResolver.resolve("", ""), 1005));
            canLogin = false;
        }
        if (!BooleanUtils.isTrue(agreementChecked.getValue())) {
            agreementNeededEvent.call();
            EventReporter.trackWithParams(StringResolver.resolve("", ""),
                    StringUtils.of(StringResolver.resolve("", ""), 1001));
            canLogin = false;
        }
        if (canLogin) {
            loginWithPhoneAndCode(phone, code);
        }
    }


    public final void setPhoneInvalid(boolean invalid) {
        phoneInvalid.setValue(invalid);
    }


    public final void setCodeInvalid(boolean invalid) {
        codeInvalid.setValue(invalid);
    }


    // Blocks new code requests for 60 seconds, one tick per second.
    public final void startCountdown() {
        // Disposing any earlier countdown first keeps two timers from writing countdownText at the
        // same time.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        countingDown.setValue(Boolean.TRUE);
        // Each tick calls onCountdownTick with the elapsed count, and completion calls
        // onCountdownFinished; the disposable is also registered with the base class so it ends
        // with the model.
        addDisposable(countdownDisposable = RxUtils.countdown(0L, 1L, 60L, TimeUnit.SECONDS,
                this::onCountdownTick, this::onCountdownFinished));
    }


    /**
     * Called when a code request fails, so the user can ask again at once.
     */
    public final void stopCountdown() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        countingDown.setValue(Boolean.FALSE);
    }


    /**
     * Colours the user-terms and privacy-policy phrases in the agreement sentence and makes them
     * clickable. Each phrase is found with indexOf, so both must appear verbatim in the agreement
     * string; a missing phrase gives a start of -1, which setSpan rejects.
     */
    public final void initAgreementText() {
        Context context = AppContext.getContext();
        String agreementTextRaw = context.getString(R.string.login_agree_text);
        String userTerms = context.getString(R.string.login_agree_user_terms_text);
        String privacyPolicy = context.getString(R.string.login_agree_privacy_policy_text);
        SpannableStringBuilder agreementTextFormatted = new SpannableStringBuilder(agreementTextRaw);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringResolver.resolve("", "")));
        int userTermsStart = agreementTextRaw.indexOf(userTerms);
        int privacyPolicyStart = agreementTextRaw.indexOf(privacyPolicy);
        // CharacterStyle.wrap gives each range its own span object; setting the same colorSpan
        // twice would only move it to the second range.
        agreementTextFormatted.setSpan(CharacterStyle.wrap(colorSpan),
                userTermsStart, userTermsStart + userTerms.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementTextFormatted.setSpan(CharacterStyle.wrap(colorSpan),
                privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan userTermsJump = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the terms page in the app's browser activity, using the clicked view's
                // context.
                BrowserActivity.start(view.getContext(), AppUrls.USER_TERMS_URL);
            }
        };
        ClickableSpan privacyPolicyJump = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                BrowserActivity.start(view.getContext(), AppUrls.PRIVACY_URL);
            }
        };
        // The clickable spans cover the same ranges as the colour spans; INCLUSIVE_EXCLUSIVE
        // extends a span over text inserted at its start but not at its end.
        agreementTextFormatted.setSpan(userTermsJump, userTermsStart, userTermsStart + userTerms.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementTextFormatted.setSpan(privacyPolicyJump, privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        agreementText.setValue(agreementTextFormatted);
    }


    /**
     * Returns whether the trimmed phone fully matches phonePattern and stores the opposite in
     * phoneInvalid. Null or whitespace-only input is invalid, so "  " sets the flag to true and
     * returns false.
     */
    public final boolean validatePhone(String phone) {
        if (phone == null) {
            setPhoneInvalid(true);
            return false;
        }
        String phoneTrimmed = phone.trim();
        if (TextUtils.isEmpty(phoneTrimmed)) {
            setPhoneInvalid(true);
            return false;
        }
        boolean valid = phonePattern.matcher(phoneTrimmed).matches();
        setPhoneInvalid(!valid);
        return valid;
    }


    /**
     * Applies the same rules as validatePhone to the code, using codePattern and codeInvalid.
     */
    public final boolean validateCode(String code) {
        if (code == null) {
            setCodeInvalid(true);
            return false;
        }
        String codeTrimmed = code.trim();
        if (TextUtils.isEmpty(codeTrimmed)) {
            setCodeInvalid(true);
            return false;
        }
        boolean valid = codePattern.matcher(codeTrimmed).matches();
        setCodeInvalid(!valid);
        return valid;
    }


    public final void loginWithPhoneAndCode(String phone, String code) {
        repository.login(phone, code)
                .subscribe(new SingleObserver<LoginResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull LoginResult result) {
                        // A blank token counts as an unbound phone; isPhoneBound reads this flag
                        // later.
                        phoneBound = !TextUtils.isEmpty(result.getToken());
                        // The success event fires before user info loads, so observers cannot rely
                        // on that data being present yet.
                        loginSuccessEvent.call();
                        EventReporter.track(StringResolver.resolve("", ""));
                        fetchUserInfo();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A too-frequent login only shows a toast; no failure event is tracked for
                        // it.
                        if (e instanceof UserRepository.LoginTooOftenException) {
                            ToastUtils.showToastResource(R.string.login_too_often_toast, 0);
                        } else {
                            e.printStackTrace();
                            String eventName;
                            String paramKey;
                            Integer paramValue;
                            // Errors that are not API errors leave ex null and fall through to the
                            // generic branch.
                            ResponseHelper2.ApiException ex = (e instanceof ResponseHelper2.ApiException)
                                    ? (ResponseHelper2.ApiException) e : null;
                            // API error code 1007 shows the wrong-code toast and tracks 1002.
                            // Error code 1008 shows the already-bound toast, and any other error
                            // shows the generic toast; both of those track 1003.
                            if (ex != null && ex.getErrorCode() == 1007) {
                                ToastUtils.showToastResource(R.string.login_verification_code_error_toast, 0);
                                eventName = StringResolver.resolve("", "");
                                paramKey = StringResolver.resolve("", "");
                                paramValue = 1002;
                            } else if (ex != null && ex.getErrorCode() == 1008) {
                                ToastUtils.showToastResource(R.string.login_phone_already_bind_toast, 0);
                                eventName = StringResolver.resolve("", "");
                                paramKey = StringResolver.resolve("", "");
                                paramValue = 1003;
                            } else {
                                ToastUtils.showToastResource(R.string.login_failed_toast, 0);
                                eventName = StringResolver.resolve("", "");
                                paramKey = StringResolver.resolve("", "");
                                paramValue = 1003;
                            }
                            EventReporter.trackWithParams(eventName, StringUtils.of(paramKey, paramValue));
                        }
                    }
                });
    }


    /**
     * Turns elapsed ticks into remaining seconds: after 15 ticks the text reads "45".
     */
    private void onCountdownTick(Long elapsed) throws Throwable {
        countdownText.setValue(String.valueOf(60L - elapsed.longValue()));
    }


    /**
     * Only clears the flag; the last countdown text stays until the next run overwrites it.
     */
    private void onCountdownFinished() throws Throwable {
        countingDown.setValue(Boolean.FALSE);
    }


    public final void requestVerificationCode(String phone) {
        // While the countdown runs, a request is refused with a toast and the repository is not
        // called.
        if (BooleanUtils.isTrue(countingDown.getValue())) {
            ToastUtils.showToastResource(R.string.login_request_code_frequently_toast, 0);
            return;
        }
        repository.requestCode(phone)
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                        // The countdown starts on subscription, before the server answers, so taps
                        // made during the request are refused too.
                        startCountdown();
                    }

                    @Override
                    public void onSuccess(@NonNull Object result) {
                        ToastUtils.showToastResource(R.string.login_verification_code_request_success_toast, 0);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A too-frequent reply leaves the countdown running; any other failure
                        // stops it so the user can retry.
                        if (e instanceof UserRepository.TooFrequentException) {
                            ToastUtils.showToastResource(R.string.login_request_code_frequently_toast, 0);
                            EventReporter.trackWithParams(StringResolver.resolve("", ""),
                                    StringUtils.of(StringResolver.resolve("", ""), 1001));
                        } else {
                            e.printStackTrace();
                            stopCountdown();
                            ToastUtils.showToastResource(R.string.login_verification_code_request_failed_toast, 0);
                        }
                    }
                });
    }


    /**
     * Loads user info after login; the result is not read here, and failures are only printed.
     */
    public final void fetchUserInfo() {
        repository.loadUserInfo()
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(@NonNull Object result) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }
                });
    }


    public boolean isPhoneBound() {
        return phoneBound;
    }


    /**
     * Reads the repository's current agreement value once, without observing later changes.
     */
    public boolean isAgreementAccepted() {
        return BooleanUtils.isTrue((Boolean) repository.agreementAcceptedLiveData().getValue());
    }


    /**
     * Submits name and ID for verification; success reuses loginSuccessEvent, so observers of
     * getFinishEvent react to both flows.
     */
    public void submitAuth(String name, String idCard) {
        repository.submitAuth(name, idCard)
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object data) {
                        loginSuccessEvent.call();
                        ToastUtils.showToastResource(R.string.account_auth_success, 0);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // the server's reason for refusing the check
                        ToastUtils.showToast(e.getMessage(), 0);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }
                });
    }


    public final void trackEvent(int eventName) {
        EventReporter.track(StringResolver.resolve("", ""));
    }
}
