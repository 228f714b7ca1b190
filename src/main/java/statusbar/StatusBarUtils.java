package statusbar;

import android.content.res.Resources;

/** The height of the system status bar, for screens that draw under it. */
public final class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** The status bar height in pixels, as the system declares it (0 when it declares none). */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
