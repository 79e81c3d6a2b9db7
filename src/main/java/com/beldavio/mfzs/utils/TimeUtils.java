package com.beldavio.mfzs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times as the server writes them ("yyyy-MM-dd HH:mm:ss", local time) and the hour of day. */
public final class TimeUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    public static Date parseDate(String text) throws ParseException {
        return format().parse(text);
    }

    public static String formatDate(Date date) {
        return format().format(date);
    }

    /** The time in ms since 1970; 0 when the text is not a time. */
    public static long parseTime(String text) {
        try {
            return parseDate(text).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long getTimestamp(String text) {
        return parseTime(text);
    }

    public static String nowTime() {
        return formatDate(new Date());
    }

    /** Whole days from since to until (negative when until is earlier). */
    public static int daysBetween(Date until, Date since) {
        return (int) ((until.getTime() - since.getTime()) / DAY);
    }

    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /** 6:00 to 17:59 counts as day. */
    public static boolean isDaytime() {
        int hour = getCurrentHour();
        return hour >= 6 && hour < 18;
    }
}
