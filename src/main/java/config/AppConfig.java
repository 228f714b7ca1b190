package config;

import com.prisavia.ai.utils.ClientIdHelper;

import prefs.SharedPrefsHolder;

/** The user's consent to the agreement, kept in the app's store, and the user's id (this device's client id). */
public final class AppConfig {

    private static final String KEY_AGREED = "agreed";

    private AppConfig() {
    }

    public static boolean isAgreed() {
        return SharedPrefsHolder.getInstance().getBoolean(KEY_AGREED, false);
    }

    public static void setAgreed(boolean agreed) {
        SharedPrefsHolder.getInstance().putBoolean(KEY_AGREED, agreed);
    }

    public static String getUserId() {
        return ClientIdHelper.getClientId();
    }
}
