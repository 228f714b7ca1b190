package u1d34;

import android.app.Activity;
import android.content.Context;

import app.AppSession;

/**
 * Activity helper under its obfuscated name: {@code ms_ͺ} tells whether an activity of a class is alive,
 * {@code ms_ʻ} is the current activity.
 */
public final class u2cf_2 {

    private u2cf_2() {
    }

    public static boolean ms_ͺ(Class<? extends Activity> activityClass) {
        return AppSession.contains(activityClass);
    }

    public static Context ms_ʻ() {
        return AppSession.getTopActivity();
    }
}
