package features;

import java.util.Map;

import prefs.SharedPrefsHolder;

/**
 * The server's feature switches, kept in the app's store so that a start uses what the last refresh
 * ({@code repository.TipsRepository}) brought; a switch the server never sent is off.
 */
public final class FeatureGate {

    private static final String KEY_PREFIX = "feature_gate_";

    private FeatureGate() {
    }

    public static boolean isEnabled(String key) {
        return SharedPrefsHolder.getInstance().getBoolean(KEY_PREFIX + key, false);
    }

    public static void setEnabled(String key, boolean enabled) {
        SharedPrefsHolder.getInstance().putBoolean(KEY_PREFIX + key, enabled);
    }

    /** Takes the switches the server sent. */
    public static void update(Map<String, Boolean> switches) {
        if (switches == null) {
            return;
        }
        for (Map.Entry<String, Boolean> entry : switches.entrySet()) {
            setEnabled(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
        }
    }
}
