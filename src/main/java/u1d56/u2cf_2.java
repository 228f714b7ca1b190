package u1d56;

import statusbar.StatusBarUtils;

/** Status-bar helper under its obfuscated name: {@code ms_ʼ} is the status bar's height in pixels. */
public final class u2cf_2 {

    private u2cf_2() {
    }

    public static int ms_ʼ() {
        return StatusBarUtils.getStatusBarHeight();
    }
}
