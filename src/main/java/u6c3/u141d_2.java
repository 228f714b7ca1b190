package u6c3;

import android.content.Context;
import android.util.Log;

/**
 * An outside SDK's entry under its obfuscated name (the shape of a push SDK: start, then a switch), started only
 * after the user's consent (SplashActivity). Which SDK it is cannot be told from the code: it records that it was
 * started and how the switch was set, and logs it.
 */
public final class u141d_2 {

    private static volatile boolean started;
    private static volatile boolean switchOn;

    private u141d_2() {
    }

    /** Starts the SDK with the application context. */
    public static void ms_ʻ(Context context) {
        started = true;
        Log.i("u6c3", "sdk started for " + context.getPackageName());
    }

    /** Sets the SDK's switch. */
    public static void ms_ʾ(Context context, boolean on) {
        switchOn = on;
        Log.i("u6c3", "sdk switch " + on);
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean isSwitchOn() {
        return switchOn;
    }
}
