/*
 * Checks DateUtils' day tests against times placed a set number of calendar days back from now.
 */
package com.prisavia.ai.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The day rules that the once-a-day offers (upgrade and retention countdowns) rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * Moving to noon before going back keeps a daylight-saving hour from pushing the time over
     * midnight into another day. For example, daysAgo(1) is yesterday at 12, with the minutes of
     * now.
     */
    private static long daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis();
    }

    @Test
    public void tellsTodayFromTheDaysBefore() {
        assertTrue(DateUtils.isToday(System.currentTimeMillis()));
        assertFalse(DateUtils.isToday(daysAgo(1)));
        assertTrue(DateUtils.isYesterday(daysAgo(1)));
        assertFalse(DateUtils.isYesterday(daysAgo(0)));
        assertTrue(DateUtils.isTwoDaysAgo(daysAgo(2)));
        // A time one year back must not count as today, even though its hour is the same.
        assertFalse(DateUtils.isToday(daysAgo(365)));
    }
}
