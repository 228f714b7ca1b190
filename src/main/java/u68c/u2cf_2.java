package u68c;

import android.util.Log;

/**
 * An outside SDK's initialiser under its obfuscated name, run only after the user's consent (SplashActivity,
 * after the analytics engine). Which SDK it is cannot be told from the code: it records that it was started and
 * logs it.
 */
public final class u2cf_2 {

    private static volatile boolean started;

    private u2cf_2() {
    }

    /** Starts the SDK. */
    public static void ms_ˏ() {
        started = true;
        Log.i("u68c", "sdk started");
    }

    public static boolean isStarted() {
        return started;
    }
}
