/*
 * Shows Android toasts with the application context, from either a string resource id or text. The
 * duration is passed straight to Toast.makeText, and LENGTH_SHORT and LENGTH_LONG hold the same
 * values as Toast's own constants.
 */
package com.prisavia.ai.utils;

import android.widget.Toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import androidx.annotation.StringRes;
import app.AppContext;

public class ToastUtils {

    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;

    /**
     * Has no members and is dropped at compile time, so it has no effect on calls.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastDuration {
    }

    public static void showToastResource(@StringRes int resId, int duration) {
        Toast.makeText(AppContext.getContext(), resId, duration).show();
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(AppContext.getContext(), text, duration).show();
    }

    /**
     * Chosen over the String overload when the first argument is an int.
     */
    public static void showToast(@StringRes int resId, int duration) {
        showToastResource(resId, duration);
    }

    /** The same as {@link #showToastResource}, under the name the tool screens call. */
    public static void show(@StringRes int resId, int duration) {
        showToastResource(resId, duration);
    }
}
