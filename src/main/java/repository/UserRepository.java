package repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.prisavia.ai.data.api.request.AuthRequest;
import com.prisavia.ai.data.api.request.PhoneCodeRequest;
import com.prisavia.ai.data.api.request.PhoneLoginRequest;
import com.prisavia.ai.data.api.request.TokenRequest;
import com.prisavia.ai.utils.ClientIdHelper;
import com.prisavia.ai.utils.ResponseHelper2;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.api.ApiService;
import app.chat.repository.MemberRepository;
import data.LoginResult;
import io.reactivex.rxjava3.core.Single;
import region.RegionInfo;
import user.UserInfo;
import user.UserInfoHolder;
import user.UserProfile;

/**
 * The user's account: phone login with an SMS code, the profile, the real-name check. The token, the phone and
 * the login state are kept across starts. Answers come on the main thread.
 */
@Singleton
public class UserRepository {

    /** Server code: an SMS code was asked for this phone too short a time ago. */
    public static final int CODE_TOO_FREQUENT = 1010;
    /** Server code: too many failed logins for this phone; it is locked for a while. */
    public static final int CODE_LOGIN_TOO_OFTEN = 1011;

    public final ApiService apiService;
    public final MemberRepository memberRepository;
    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>(false);
    public final MutableLiveData<String> phone = new MutableLiveData<>("");

    @Inject
    public UserRepository(ApiService apiService, MemberRepository memberRepository) {
        this.apiService = apiService;
        this.memberRepository = memberRepository;
    }

    /** Takes up the kept login: token and phone. */
    public void init() {
        loggedIn.setValue(!TextUtils.isEmpty(UserInfo.getToken()));
        phone.setValue(UserInfoHolder.getPhone());
    }

    /** Asks the server to send an SMS code to the phone; {@link TooFrequentException} if asked again too soon. */
    public Single<Object> requestCode(String phone) {
        return apiService.requestCode(new PhoneCodeRequest(phone))
                .compose(ResponseHelper2.transformResponseMain(false))
                .onErrorResumeNext(e -> Single.error(isApiError(e, CODE_TOO_FREQUENT) ? new TooFrequentException() : e));
    }

    /**
     * Logs in with the phone and its SMS code, binding the phone to this device's account. The token is kept.
     * Server codes: 1007 wrong code, 1008 phone bound to another account; {@link LoginTooOftenException} when
     * the phone is locked after failed tries.
     */
    public Single<LoginResult> login(String phone, String code) {
        return apiService.login(new PhoneLoginRequest(phone, code, ClientIdHelper.getClientId()))
                .compose(ResponseHelper2.transformResponseMain(false))
                .onErrorResumeNext(e -> Single.error(isApiError(e, CODE_LOGIN_TOO_OFTEN) ? new LoginTooOftenException() : e))
                .doOnSuccess(result -> {
                    UserInfo.setToken(result.getToken());
                    this.phone.setValue(phone);
                    loggedIn.setValue(!TextUtils.isEmpty(result.getToken()));
                });
    }

    /** Loads the logged-in user's profile and keeps it: phone, real-name state, region and membership expiry. */
    public Single<UserProfile> loadUserInfo() {
        return apiService.userInfo(new TokenRequest(UserInfo.getToken()))
                .compose(ResponseHelper2.transformResponseMain(false))
                .doOnSuccess(this::keep);
    }

    /** Sends the user's real name and ID card number for the real-name check. */
    public Single<UserProfile> submitAuth(String name, String idCard) {
        return apiService.submitAuth(new AuthRequest(UserInfo.getToken(), name, idCard))
                .compose(ResponseHelper2.transformResponseMain(false))
                .doOnSuccess(this::keep);
    }

    /** Whether the user has logged in. */
    public LiveData<Boolean> agreementAcceptedLiveData() {
        return loggedIn;
    }

    public LiveData<Boolean> isLoggedIn() {
        return loggedIn;
    }

    /** The logged-in phone, empty when nobody is logged in. */
    public LiveData<String> getPhone() {
        return phone;
    }

    public final void keep(UserProfile profile) {
        UserInfoHolder.save(profile);
        RegionInfo.save(profile.getRegionId(), profile.getCountryCode());
        memberRepository.setQuery(profile.getExpireDate());
        phone.setValue(profile.getPhone());
    }

    public static boolean isApiError(Throwable e, int code) {
        return e instanceof ResponseHelper2.ApiException && ((ResponseHelper2.ApiException) e).getErrorCode() == code;
    }

    /** Too many failed logins for this phone: the server has locked it for a while. */
    public static class LoginTooOftenException extends Exception {
    }

    /** An SMS code was asked for too soon after the last one. */
    public static class TooFrequentException extends Exception {
    }
}
