package u5f1;

import android.content.Context;
import android.util.Log;

/**
 * An outside SDK's entry under its obfuscated name, started only after the user's consent (SplashActivity).
 * Which SDK it is cannot be told from the code: it records that it was started and logs it.
 */
public final class u141d_2 {

    private static volatile boolean started;

    private u141d_2() {
    }

    /** Starts the SDK with the application context. */
    public static void ms_ᐝ(Context context) {
        started = true;
        Log.i("u5f1", "sdk started for " + context.getPackageName());
    }

    public static boolean isStarted() {
        return started;
    }
}
