package repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.chat.repository.MemberRepository;
import user.UserInfo;

/** The user's standing for the membership screens: whether they are a member, and whether they must log in first. */
@Singleton
public class UserSession {

    public final MemberRepository memberRepository;

    @Inject
    public UserSession(MemberRepository memberRepository) {
        this.memberRepository = memberRepository;
    }

    /** True while the user is a member (follows the membership's expiry). */
    public LiveData<Boolean> getVipLive() {
        return memberRepository.getHasQuery();
    }

    /** A user who has not logged in may not buy before logging in. */
    public static boolean isRestricted() {
        return TextUtils.isEmpty(UserInfo.getToken());
    }
}
