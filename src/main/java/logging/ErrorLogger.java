/*
 * Thin wrappers over android.util.Log: every method except warn and debug logs at error level, and
 * each overload taking a Throwable passes it on so Log prints its stack trace.
 */
package logging;

import android.util.Log;

/** The app's log helper. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    /**
     * Joins msg and detail with no separator, so the caller supplies any space between them.
     */
    public static void warn(String tag, String msg, String detail) {
        Log.w(tag, msg + detail);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }
}
