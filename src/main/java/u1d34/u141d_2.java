package u1d34;

import android.app.Application;

import app.AppContext;

/** App-context helper under its obfuscated name: {@code ms_ᐝ} is the application. */
public final class u141d_2 {

    private u141d_2() {
    }

    public static Application ms_ᐝ() {
        return AppContext.getApplication();
    }
}
