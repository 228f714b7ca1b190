package u3af;

import android.util.Log;

/**
 * An outside SDK's initialiser under its obfuscated name, run only after the user's consent (SplashActivity).
 * Which SDK it is cannot be told from the code: it records that it was started and logs it.
 */
public final class u2bd_2 {

    private static volatile boolean started;

    private u2bd_2() {
    }

    /** Starts the SDK. */
    public static void ms_ʻ() {
        started = true;
        Log.i("u3af", "sdk started");
    }

    public static boolean isStarted() {
        return started;
    }
}
