/*
 * Calendar helpers that work in the device's default time zone. Each day test sets one Calendar to
 * the stamp and one to now, then requires the same year and a fixed day-of-year difference of 0, 1
 * or 2. formatDate builds a new formatter on each call from a pattern fetched through
 * StringResolver.
 */
package com.prisavia.ai.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.text.StringResolver;

public class DateUtils {

    public static boolean isToday(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        Calendar currentCalendar = Calendar.getInstance();
        // Example: a stamp on day 100 with now on day 100 of the same year gives 100 - 100 = 0, so
        // the result is true. A stamp on the same day of a different year fails the year test.
        return calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                (calendar.get(Calendar.DAY_OF_YEAR) - currentCalendar.get(Calendar.DAY_OF_YEAR) == 0);
    }

    public static boolean isYesterday(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        Calendar currentCalendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                (currentCalendar.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR) == 1);
    }

    public static boolean isTwoDaysAgo(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        Calendar currentCalendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                (currentCalendar.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR) == 2);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringResolver.resolve("", ""));
        return sdf.format(new Date(date));
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
