package u1d34;

import android.app.Activity;

import app.AppSession;

/** Activity helper under its obfuscated name: {@code ms_ͺ} tells whether an activity of a class is alive. */
public final class u2cf_2 {

    private u2cf_2() {
    }

    public static boolean ms_ͺ(Class<? extends Activity> activityClass) {
        return AppSession.contains(activityClass);
    }
}
