package com.prisavia.ai.utils;

import com.prisavia.ai.report.ReportClient;
import com.prisavia.ai.sdk.turbo.TurboSdk;

import java.util.Map;

import annotation.NeverNull;
import app.AppContext;
import component.AppScopeComponent;
import entry.ServiceLocator;
import entrypoint.EntryPointMarker;
import entrypoint.InstallTarget;
import handles.StreamHandle;
import log.ErrorLogger;
import reactive.ActionObserver;
import app.text.StringResolver;

public final class EventReporter {

    public EventReporter() {
        reporter = ServiceLocator.get(AppContext.getApplication(), ReporterComponent.class).getReporter();
    }

    public static volatile EventReporter instance;
    public static final String TAG = "";
    public final ReportClient reporter;

    public static void trackEvent(String eventName) {
        trackEventWithParams(eventName, null);
    }

    public static void trackEventWithParams(String eventName, Map<String, Object> paramsMap) {
        TurboSdk.trackEventWithProps(eventName, paramsMap);
        sendEvent(eventName, paramsMap);
    }

    public static void sendEvent(final String eventName, Map<String, Object> paramsMap) {
        String paramsKey = null;
        String paramsValue = null;
        // only the first parameter is reported
        if (paramsMap != null && paramsMap.size() > 0) {
            for (Map.Entry<String, Object> item : paramsMap.entrySet()) {
                paramsKey = item.getKey();
                paramsValue = String.valueOf(item.getValue());
                break;
            }
        }
        final String finalKey = paramsKey;
        final String finalValue = paramsValue;
        getInstance().reporter.reportEvent(eventName, paramsKey, paramsValue)
                .subscribe(new ActionObserver<Object>() {
                    @Override
                    public void onSubscribe(@NeverNull StreamHandle d) {

                    }

                    @Override
                    public void onError(@NeverNull Throwable e) {
                        ErrorLogger.error(getTag(), StringResolver.resolve("", "") + eventName + StringResolver.resolve("", "") + finalKey + StringResolver.resolve("", "") + finalValue, e);
                    }

                    @Override
                    public void onSuccess(@NeverNull Object o) {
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
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    @InstallTarget(AppScopeComponent.class)
    @EntryPointMarker
    public interface ReporterComponent {
        ReportClient getReporter();
    }
}
