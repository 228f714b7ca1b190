package com.prisavia.ai.utils;

/** Null-safe reads of boxed values that come from LiveData and beans. */
public final class BooleanUtils {

    private BooleanUtils() {
    }

    /** True only for a non-null TRUE. */
    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    /** The value, false when null. */
    public static boolean orFalse(Boolean value) {
        return isTrue(value);
    }

    /** The value, 0 when null. */
    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }
}
