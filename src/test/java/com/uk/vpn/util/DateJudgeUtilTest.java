/*
 * Checks that isToday and isYesterday turn over exactly at local midnight, and that parseDate
 * gives midnight of a well-formed date and 0 for text it cannot read or for null.
 */
package com.uk.vpn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class DateJudgeUtilTest {

    @Test
    public void daysTurnAtMidnightAndBadDatesAreZero() {
        // Midnight today in the default time zone; one millisecond earlier already belongs to
        // yesterday, and one millisecond before yesterday's midnight belongs to the day before
        // that.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        long today = midnight.getTimeInMillis();
        midnight.add(Calendar.DAY_OF_YEAR, -1);
        long yesterday = midnight.getTimeInMillis();

        assertTrue(DateJudgeUtil.isToday(today));
        assertFalse(DateJudgeUtil.isToday(today - 1));
        assertTrue(DateJudgeUtil.isYesterday(today - 1));
        assertTrue(DateJudgeUtil.isYesterday(yesterday));
        assertFalse(DateJudgeUtil.isYesterday(yesterday - 1));
        assertFalse(DateJudgeUtil.isYesterday(today));

        Calendar day = Calendar.getInstance();
        // clear zeroes every field first, so the expected value is midnight of that date, as a
        // pattern with no time parses to.
        day.clear();
        day.set(2026, Calendar.DECEMBER, 9);
        assertEquals(day.getTimeInMillis(), DateJudgeUtil.parseDate("2026-12-09", "yyyy-MM-dd"));
        assertEquals(0, DateJudgeUtil.parseDate("yesterday", "yyyy-MM-dd"));
        assertEquals(0, DateJudgeUtil.parseDate(null, "yyyy-MM-dd"));
    }
}
