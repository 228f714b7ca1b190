package user;

import prefs.SharedPrefsHolder;

/** What the app keeps of the logged-in user's profile: the phone and the state of the real-name check. */
public final class UserInfoHolder {

    private static final String KEY_PHONE = "user_phone";
    private static final String KEY_AUTH_STATUS = "user_auth_status";

    private UserInfoHolder() {
    }

    /** The real-name check's state as the server last gave it; null before any profile was loaded. */
    public static String getAuthStatus() {
        return SharedPrefsHolder.getInstance().getString(KEY_AUTH_STATUS, null);
    }

    public static String getPhone() {
        return SharedPrefsHolder.getInstance().getString(KEY_PHONE, "");
    }

    /** Keeps the profile's phone and real-name state. */
    public static void save(UserProfile profile) {
        SharedPrefsHolder.getInstance().putString(KEY_PHONE, profile.getPhone() == null ? "" : profile.getPhone());
        SharedPrefsHolder.getInstance().putString(KEY_AUTH_STATUS, profile.getAuthStatus());
    }

    /** Forgets the user (logged out). */
    public static void clear() {
        SharedPrefsHolder.getInstance().putString(KEY_PHONE, "");
        SharedPrefsHolder.getInstance().putString(KEY_AUTH_STATUS, null);
    }
}
