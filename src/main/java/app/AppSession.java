/*
 * Tracks live activities through lifecycle callbacks that init registers. Creating an activity
 * appends it, resuming it moves it to the end, and destroying it removes it, so the last element
 * is the most recently resumed activity still alive. Every access to the list locks on the class,
 * both in the static synchronized readers and in the callbacks' synchronized blocks. The getters
 * are aliases of getTopActivity and return null when no activity is held.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the app's started activities, newest last, so code without a screen can reach the current one. */
public final class AppSession implements Application.ActivityLifecycleCallbacks {

    private static final List<Activity> activities = new ArrayList<>();

    private AppSession() {
    }

    public static void init(Application application) {
        // Clearing first drops any activity held from before this init.
        synchronized (AppSession.class) {
            activities.clear();
        }
        application.registerActivityLifecycleCallbacks(new AppSession());
    }

    public static synchronized Activity getTopActivity() {
        // With A created, then B created, then A resumed, the list becomes [B, A] and A is
        // returned.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    public static Activity currentActivity() {
        return getTopActivity();
    }

    public static Activity getCurrent() {
        return getTopActivity();
    }

    public static Activity getActivity() {
        return getTopActivity();
    }

    public static Activity current() {
        return getTopActivity();
    }

    public static Activity getInstance() {
        return getTopActivity();
    }

    public static Context getContext() {
        return getTopActivity();
    }

    public static Context getCurrentContext() {
        return getTopActivity();
    }

    /** Whether an activity of this class is alive. */
    public static synchronized boolean contains(Class<? extends Activity> activityClass) {
        for (Activity activity : activities) {
            // isInstance also matches subclasses, not only the exact class.
            if (activityClass.isInstance(activity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (AppSession.class) {
            activities.add(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (AppSession.class) {
            // Removing before adding moves the activity to the end without a duplicate, so an
            // activity resumed many times keeps one entry.
            activities.remove(activity);
            activities.add(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (AppSession.class) {
            activities.remove(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
