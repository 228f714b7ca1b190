package com.prisavia.ai.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the one-entry parameter maps that go with reported events ({@code EventReporter.trackEventWithParams}).
 * The callers know the same builder under several names.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** A map holding {@code key = value}. */
    public static Map<String, Object> format(String key, Object value) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    public static Map<String, Object> buildParams(String key, Object value) {
        return format(key, value);
    }

    public static Map<String, Object> concat(String key, Object value) {
        return format(key, value);
    }

    public static Map<String, Object> toMap(String key, Object value) {
        return format(key, value);
    }

    public static Map<String, Object> withSource(String key, Object value) {
        return format(key, value);
    }

    public static Map<String, Object> paramsOf(String key, Object value) {
        return format(key, value);
    }

    public static Map<String, Object> toParams(String key, Object value) {
        return format(key, value);
    }

    public static Map<String, Object> of(String key, Object value) {
        return format(key, value);
    }
}
