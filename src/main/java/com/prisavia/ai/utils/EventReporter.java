/*
 * Sends analytics events to two places: to TurboSdk with the full parameter map, and to a
 * ReportClient with at most one key and value. The alias methods all end in trackEventWithParams,
 * which calls TurboSdk first and then sendEvent. The ReportClient is taken from a Hilt entry point
 * when the lazily created singleton is first built, and report failures are only logged.
 */
package com.prisavia.ai.utils;

import com.prisavia.ai.report.ReportClient;
import com.prisavia.ai.sdk.turbo.TurboSdk;

import java.util.Map;

import androidx.annotation.NonNull;
import app.AppContext;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import io.reactivex.rxjava3.disposables.Disposable;
import logging.ErrorLogger;
import io.reactivex.rxjava3.core.SingleObserver;
import app.text.StringResolver;

public final class EventReporter {

    /**
     * Reads the ReportClient from the application's Hilt singleton component, so the first
     * getInstance call needs AppContext.getApplication() to return the Hilt application.
     */
    public EventReporter() {
        reporter = EntryPointAccessors.fromApplication(AppContext.getApplication(), ReporterComponent.class).getReporter();
    }

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile EventReporter instance;
    public static final String TAG = "";
    public final ReportClient reporter;

    /**
     * A null map reaches TurboSdk as it is, and sendEvent then reports the event with a null key
     * and a null value.
     */
    public static void trackEvent(String eventName) {
        trackEventWithParams(eventName, null);
    }

    public static void trackEventWithParams(String eventName, Map<String, Object> paramsMap) {
        TurboSdk.trackEventWithProps(eventName, paramsMap);
        sendEvent(eventName, paramsMap);
    }

    public static void track(String eventName) {
        trackEvent(eventName);
    }

    public static void report(String eventName) {
        trackEvent(eventName);
    }

    public static void trackWithParams(String eventName, Map<String, Object> paramsMap) {
        trackEventWithParams(eventName, paramsMap);
    }

    public static void trackEventWithExtra(String eventName, Map<String, Object> paramsMap) {
        trackEventWithParams(eventName, paramsMap);
    }

    public static void reportWithParams(String eventName, Map<String, Object> paramsMap) {
        trackEventWithParams(eventName, paramsMap);
    }

    public static void sendEvent(final String eventName, Map<String, Object> paramsMap) {
        String paramsKey = null;
        String paramsValue = null;
        // only the first parameter is reported
        if (paramsMap != null && paramsMap.size() > 0) {
            // Which entry comes first follows the map's iteration order; a null value becomes the
            // string "null".
            for (Map.Entry<String, Object> item : paramsMap.entrySet()) {
                paramsKey = item.getKey();
                paramsValue = String.valueOf(item.getValue());
                break;
            }
        }
        // Copies are needed because the anonymous observer can only capture effectively final
        // locals, and the originals were reassigned in the loop.
        final String finalKey = paramsKey;
        final String finalValue = paramsValue;
        getInstance().reporter.reportEvent(eventName, paramsKey, paramsValue)
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are logged with the event name, key and value and are not
                        // rethrown, so a failed report never reaches the caller.
                        ErrorLogger.error(getTag(), StringResolver.resolve("", "") + eventName + StringResolver.resolve("", "") + finalKey + StringResolver.resolve("", "") + finalValue, e);
                    }

                    @Override
                    public void onSuccess(@NonNull Object o) {
                        // the success message is built but not logged
                        getTag();
                        new StringBuilder()
                                .append(StringResolver.resolve("", ""))
                                .append(eventName).append(StringResolver.resolve("", ""))
                                .append(finalKey).append(StringResolver.resolve("", ""))
                                .append(finalValue);
                    }
                });
    }

    public static String getTag() {
        return TAG;
    }

    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                // This second null check inside the lock stops two threads that both saw null from
                // building two reporters.
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Hilt entry point that hands the singleton-component ReportClient to this class, which is not
     * itself injected.
     */
    @InstallIn(SingletonComponent.class)
    @EntryPoint
    public interface ReporterComponent {
        ReportClient getReporter();
    }
}
