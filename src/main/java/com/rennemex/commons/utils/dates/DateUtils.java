package com.rennemex.commons.utils.dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Conversions between texts and dates through SimpleDateFormat patterns.
 */
public class DateUtils {

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date toDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * As toDate, in a Calendar of the default time zone.
     */
    public static Calendar toCalendar(String text, String pattern) {
        Date date = toDate(text, pattern);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String toString(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String toString(Calendar calendar, String pattern) {
        if (calendar == null) {
            return null;
        }
        return toString(calendar.getTime(), pattern);
    }
}
