package config;

import user.UserInfoHolder;

/** The account the user is logged in with: the phone kept from the last profile ("" when nobody is logged in). */
public final class AccountConfig {

    private AccountConfig() {
    }

    public static String getAccount() {
        return UserInfoHolder.getPhone();
    }
}
