/*
 * Wraps one private SharedPreferences file, named after the package plus "_prefs", in a lazily
 * created singleton. getInstance, getPrefs and prefs all return that same holder. Each put opens
 * its own editor and calls apply, so a get sees the new value at once while the disk write
 * finishes in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppContext;

/** The app's key-value store: every put is written at once, callers never commit. */
public final class SharedPrefsHolder {

    private static SharedPrefsHolder instance;

    private final Context context;
    private final SharedPreferences prefs;

    private SharedPrefsHolder(Context context) {
        this.context = context;
        // Opened once per holder; MODE_PRIVATE limits the file to this app.
        prefs = context.getSharedPreferences(context.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    /** The store of the running app (a new app instance gets its own holder). */
    public static synchronized SharedPrefsHolder getInstance() {
        // getInstance is synchronized, so two threads cannot both create a holder. The holder is
        // rebuilt whenever AppContext.get() returns a different context object than the stored
        // one, so it never stays bound to an old one.
        if (instance == null || instance.context != AppContext.get()) {
            instance = new SharedPrefsHolder(AppContext.get());
        }
        return instance;
    }

    public static SharedPrefsHolder getPrefs() {
        return getInstance();
    }

    public static SharedPrefsHolder prefs() {
        return getInstance();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
