package user;

import prefs.SharedPrefsHolder;

/** The session token of the logged-in user, kept in the app's store (empty when nobody is logged in). */
public final class UserInfo {

    private static final String KEY_TOKEN = "user_token";

    private UserInfo() {
    }

    public static String getToken() {
        return SharedPrefsHolder.getInstance().getString(KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        SharedPrefsHolder.getInstance().putString(KEY_TOKEN, token == null ? "" : token);
    }
}
