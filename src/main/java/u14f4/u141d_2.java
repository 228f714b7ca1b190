package u14f4;

import prefs.SharedPrefsHolder;

/** The key-value store under its obfuscated name: {@code ms_ᐝ} hands out the app's store. */
public final class u141d_2 {

    private u141d_2() {
    }

    public static SharedPrefsHolder ms_ᐝ() {
        return SharedPrefsHolder.getInstance();
    }
}
