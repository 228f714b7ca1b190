package com.prisavia.ai.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The day rules that the once-a-day offers (upgrade and retention countdowns) rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateUtils2Test {

    private static long daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis();
    }

    @Test
    public void tellsTodayFromTheDaysBefore() {
        assertTrue(DateUtils2.isToday(System.currentTimeMillis()));
        assertFalse(DateUtils2.isToday(daysAgo(1)));
        assertTrue(DateUtils2.isYesterday(daysAgo(1)));
        assertFalse(DateUtils2.isYesterday(daysAgo(0)));
        assertTrue(DateUtils2.isTwoDaysAgo(daysAgo(2)));
        assertFalse(DateUtils2.isToday(daysAgo(365)));
    }
}
