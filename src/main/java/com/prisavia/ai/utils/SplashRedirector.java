/*
 * Decides when to put SplashActivity in front as the whole app process returns to the foreground.
 * observeAppLifecycle hooks the process-wide lifecycle: each ON_START clears appBackground and
 * calls showSplashIfNeeded, and ON_STOP sets the flag again. With no current activity the splash
 * starts as a new task from the application context. Otherwise it is started for result from the
 * current activity, unless that activity's class is exempt or a one-shot skip flag was set.
 */
package com.prisavia.ai.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.prisavia.ai.module.splash.SplashActivity;
import com.bytedance.applog.migrate.MigrateDetectorActivity;

import java.util.Arrays;
import java.util.List;

import plus.pay.wxpay.WXPayEntryActivity;

import app.AppContext;
import app.AppSession;

public class SplashRedirector {
    /**
     * Request code passed to startActivityForResult, so the launching activity can recognise the
     * splash's result in onActivityResult.
     */
    public static final int splashRequestCode = 2843;

    public static final String tagKey = "\u1420";

    /**
     * Matched by exact class in isExemptActivity; subclasses of these are not exempt.
     */
    public static final List<Class<? extends Activity>> splashExemptActivities = Arrays.asList(
            SplashActivity.class,
            WXPayEntryActivity.class,
            MigrateDetectorActivity.class
    );

    /**
     * Set by markSkipNextSplash and cleared by the next shouldShowSplash; volatile makes a write
     * from any thread visible to that check.
     */
    public static volatile boolean skipNextSplash = false;
    /**
     * Starts true so the process counts as in the background until the first ON_START.
     */
    public static boolean appBackground = true;

    public static void markSkipNextSplash() {
        SplashRedirector.skipNextSplash = true;
    }

    public static boolean isExemptActivity(Class<? extends Activity> activity) {
        return splashExemptActivities.contains(activity);
    }

    public static boolean isAppBackground() {
        return appBackground;
    }

    public static boolean shouldShowSplash(Class<? extends Activity> activity) {
        // The skip is consumed before the exempt check, so it covers exactly one call whatever the
        // current activity is.
        if (skipNextSplash) {
            skipNextSplash = false;
            return false;
        }

        return !isExemptActivity(activity);
    }

    /**
     * 观察进程的生命周期
     */
    public static void observeAppLifecycle() {
        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops, so moving between the app's own screens does not trigger the
        // splash; adding the observer must happen on the main thread.
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) SplashRedirector::onAppLifecycleChanged);
    }

    /**
     * 控制启动页展示的时机
     */
    public static void showSplashIfNeeded() {
        Activity activity = AppSession.getCurrentActivity();
        // On this path the skip flag and exempt list are not consulted, and the non-Activity
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if(activity == null) {
            Context context = AppContext.getContext();
            Intent splashIntent = new Intent(context, SplashActivity.class);
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(splashIntent);
            return;
        }

        Intent splashIntent = new Intent(activity, SplashActivity.class);
        if (shouldShowSplash(activity.getClass())) {
            // Started for result, so the splash finishes back onto the activity that was in front.
            activity.startActivityForResult(splashIntent, SplashRedirector.splashRequestCode);
        }
    }

    public static void onAppLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            appBackground = false;
            showSplashIfNeeded();
        } else if (event == Lifecycle.Event.ON_STOP) {
            // Only the flag changes here; the next ON_START decides whether a splash is shown.
            appBackground = true;
        } else if (event == Lifecycle.Event.ON_DESTROY) {
        }
    }
}
