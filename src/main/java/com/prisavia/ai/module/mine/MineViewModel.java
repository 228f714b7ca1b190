/*
 * Backs the profile screen. It maps repository LiveData into display text, keeps VIP and
 * test-account flags, and runs the screen's actions. The member repository's expire date becomes
 * the tips and button text, and the tips mapping also refreshes vipState. The user repository's
 * phone becomes the login line. Navigation actions open activities from AppSession's current
 * context, and most of them also report an event. Network actions subscribe to RxJava Singles,
 * pass each Disposable to addDisposable, and report results as toasts, or through updateEvent when
 * an update is available.
 */
package com.prisavia.ai.module.mine;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.garnerix.pro.R;
import com.prisavia.ai.module.account.AccountActivity;
import com.prisavia.ai.module.browser.BrowserActivity;
import com.prisavia.ai.module.feedback.FeedbackActivity;
import com.prisavia.ai.module.login.LoginActivity;
import com.prisavia.ai.module.member.MemberActivity;
import com.prisavia.ai.module.mine.aboutus.AboutUsActivity;
import com.prisavia.ai.utils.ToastUtils;
import com.prisavia.ai.utils.BooleanUtils;
import com.prisavia.ai.utils.EventReporter;

import java.util.Locale;

import app.AppContext;
import app.AppSession;

import com.prisavia.ai.base.BaseViewModel;

import cache.CacheManager;

import config.AccountConfig;

import app.strings.AppUrls;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import event.SingleLiveEvent;

import models.AppUpdateInfo;
import models.VersionResponse;

import io.reactivex.rxjava3.core.SingleObserver;

import repository.AppRepository;
import app.chat.repository.MemberRepository;
import repository.UserRepository;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.disposables.Disposable;

import app.text.StringResolver;

import clipboard.ClipboardUtils;

@HiltViewModel
public class MineViewModel extends BaseViewModel {

    public final LiveData<String> loginPhoneText;
    public final LiveData<String> payButtonText;
    public final MutableLiveData<Boolean> vipState = new MutableLiveData<>();
    public final LiveData<String> vipTipsText;
    public final MutableLiveData<String> loginInfo = new MutableLiveData<>();
    public final AppRepository appRepository;
    /**
     * Set only by checkUpdate, when a newer version is reported.
     */
    public final SingleLiveEvent<AppUpdateInfo> updateEvent = new SingleLiveEvent<>();
    public final UserRepository userRepository;
    public final MemberRepository memberRepository;
    /**
     * Starts false and is changed only by checkTestAccount.
     */
    public MutableLiveData<Boolean> isTestAccount = new MutableLiveData<>(false);
    public final MutableLiveData<String> feedbackTitle = new MutableLiveData<>();

    @Inject
    public MineViewModel(MemberRepository memberRepository, UserRepository userRepository, AppRepository appRepository) {
        this.memberRepository = memberRepository;
        this.userRepository = userRepository;
        this.appRepository = appRepository;

        // Transformations.map runs its function only while the result has an active observer, so
        // vipState is refreshed only while vipTipsText is observed.
        vipTipsText = Transformations.map(memberRepository.getExpireDate(), s -> buildVipTips(memberRepository, s));
        payButtonText = Transformations.map(memberRepository.getExpireDate(), MineViewModel::buildPayButtonText);
        loginPhoneText = Transformations.map(userRepository.getPhone(), MineViewModel::buildLoginPhoneText);
        String account = AccountConfig.getAccount();
        int resId = R.string.feedback_title;
        // A null account keeps the feedback title. Otherwise the account must both start and end
        // with the resolved strings to switch to the report title.
        if (account != null && account.startsWith(StringResolver.resolve("", "")) && account.endsWith(StringResolver.resolve("", ""))) {
            resId = R.string.report_title;
        }
        feedbackTitle.setValue(AppContext.getContext().getString(resId));
        // Runs after the title is set, so both values are present before any observer attaches.
        checkTestAccount();
    }

    /**
     * An empty or null phone shows the login prompt. Otherwise only the last four characters are
     * kept, so "12345678" becomes "5678", and a phone of four or fewer characters is used whole.
     */
    public static String buildLoginPhoneText(String s) {
        if (TextUtils.isEmpty(s)) {
            return AppContext.getContext().getString(R.string.mine_please_login);
        }
        int len = s.length();
        if (len > 4) {
            s = s.substring(len - 4);
        }
        return AppContext.getContext().getString(R.string.mine_login_phone_format, s);
    }

    /**
     * Besides returning text, this sets vipState from memberRepository.isVip() on each expire-date
     * change. An empty date gives the subscribe tips, and any other date is inserted into the pay
     * tips.
     */
    private String buildVipTips(MemberRepository memberRepository, String s) {
        vipState.setValue(memberRepository.isVip());
        if (TextUtils.isEmpty(s)) {
            return AppContext.getContext().getString(R.string.member_subscribe_now_tips_content);
        }
        return AppContext.getContext().getString(R.string.member_pay_now_tips_content, s);
    }

    /**
     * Only emptiness matters: any non-empty date gives the pay-now label, whatever its value.
     */
    public static String buildPayButtonText(String s) {
        if (TextUtils.isEmpty(s)) {
            return AppContext.getContext().getString(R.string.member_subscribe_now);
        }
        return AppContext.getContext().getString(R.string.member_pay_now);
    }

    public void openAccount() {
        AccountActivity.start(AppSession.getCurrentContext());
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void copyPhoneNumber() {
        // Reads the contact phone's value at call time instead of observing it.
        ClipboardUtils.copyText(StringResolver.resolve("", ""), appRepository.getContactPhone().getValue());
        ToastUtils.show(R.string.chat_copy_success, 0);
    }

    /**
     * Login status here comes from the member repository, while isLoggedIn reads the user
     * repository.
     */
    public LiveData<Boolean> getLoginStatus() {
        return memberRepository.getMemberState();
    }

    public void openFeedback() {
        FeedbackActivity.launch(AppSession.getCurrentContext());
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void onLoginClick() {
        // Logged-in users go to the account screen without an event, and only the login path is
        // reported.
        if (BooleanUtils.isTrue(isLoggedIn().getValue())) {
            AccountActivity.start(AppSession.getCurrentContext());
        } else {
            LoginActivity.start(AppSession.getCurrentContext());
            EventReporter.trackEvent(StringResolver.resolve("", ""));
        }
    }

    public void openMember() {
        MemberActivity.start(AppSession.getCurrentContext(), 1004);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void clearCache() {
        CacheManager.clearCache();
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public LiveData<Boolean> getVipState() {
        return vipState;
    }

    public LiveData<Boolean> getTestAccountState() {
        return isTestAccount;
    }

    /**
     * Success shows a toast. Errors are only printed, and the user sees nothing.
     */
    public void exchangeCode(String code) {
        memberRepository.exchange(code).subscribe(new SingleObserver<Object>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@NonNull Object response) {
                ToastUtils.show(R.string.mine_exchange_success, 0);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
            }
        });
    }

    public LiveData<String> getLoginPhoneText() {
        return loginPhoneText;
    }

    public void openUserAgreement() {
        BrowserActivity.start(AppSession.getCurrentContext(), AppUrls.USER_AGREEMENT);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public void openPublicity() {
        PublicityActivity.start(AppSession.getCurrentContext());
    }

    public void openPrivacyPolicy() {
        BrowserActivity.start(AppSession.getCurrentContext(), AppUrls.PRIVACY_POLICY);
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    public LiveData<String> getPayButtonText() {
        return payButtonText;
    }

    public LiveData<String> getFeedbackTitle() {
        return feedbackTitle;
    }

    public void checkUpdate() {
        appRepository.checkVersion().subscribe(new SingleObserver<VersionResponse>() {
            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                ToastUtils.show(R.string.mine_check_update_failed, 0);
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(@NonNull VersionResponse versionResponse) {
                // An update is offered only when update info exists and its version code is above
                // 251. For example, 252 raises updateEvent, while 251, a lower code or missing
                // info shows the already-latest toast.
                if (versionResponse.getUpdateInfo() != null && versionResponse.getUpdateInfo().getVersionCode() > 251) {
                    updateEvent.setValue(versionResponse.getUpdateInfo());
                } else {
                    ToastUtils.show(R.string.mine_check_update_already_latest, 0);
                }

            }
        });
    }

    public LiveData<String> getVipTipsText() {
        return vipTipsText;
    }

    public LiveData<AppUpdateInfo> getUpdateLiveData() {
        return updateEvent;
    }

    public LiveData<String> getAppPhone() {
        return appRepository.getContactPhone();
    }

    /**
     * A null or empty account is never a test account. Otherwise the account is upper-cased with
     * the default locale before the prefix and suffix are checked, and both must match.
     */
    public final void checkTestAccount() {
        String account = AccountConfig.getAccount();
        if (TextUtils.isEmpty(account)) {
            isTestAccount.setValue(false);
            return;
        }
        account = account.toUpperCase(Locale.getDefault());
        if (account.startsWith(StringResolver.resolve("", "")) && account.endsWith(StringResolver.resolve("", ""))) {
            isTestAccount.setValue(true);
        } else {
            isTestAccount.setValue(false);
        }

    }

    /**
     * Passed straight through from the app repository.
     */
    public LiveData<Boolean> getFeatureEnabled() {
        return appRepository.getFeatureEnabled();
    }

    public void openAboutUs() {
        AboutUsActivity.start(AppSession.getCurrentContext());
        EventReporter.trackEvent(StringResolver.resolve("", ""));
    }

    /**
     * Read by onLoginClick to choose between the account and login screens.
     */
    public LiveData<Boolean> isLoggedIn() {
        return userRepository.isLoggedIn();
    }

}
