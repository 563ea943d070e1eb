/*
 * Turns date text into epoch milliseconds and tells whether a timestamp falls on the current
 * calendar day or the one before, using the default time zone's calendar.
 */
package com.uk.vpn.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateJudgeUtil {

    // milliseconds of the date, or 0 where the text is missing or does not parse
    public static long parseDate(String date, String pattern) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static boolean isToday(long time) {
        return isDaysAgo(time, 0);
    }

    public static boolean isYesterday(long time) {
        return isDaysAgo(time, 1);
    }

    private static boolean isDaysAgo(long time, int days) {
        Calendar day = Calendar.getInstance();
        // Stepping back by days rolls over year ends, so on January 1 one day back is December 31
        // of the year before, which is why the year is compared as well as the day.
        day.add(Calendar.DAY_OF_YEAR, -days);
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);
        return day.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }
}
