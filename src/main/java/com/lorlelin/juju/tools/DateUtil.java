package com.lorlelin.juju.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them: "yyyy-MM-dd" texts, or milliseconds.
 */
public final class DateUtil {

    /** A good expires soon when its date is less than this many days away. */
    private static final int EXPIRING_DAYS = 180;

    private DateUtil() {
    }

    /** The day of a date: "2024-05-01 10:00:00" or its milliseconds → "2024-05-01". */
    public static String format(Object date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : String.valueOf(date)) : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(d);
    }

    public static String formatDate(Object date) {
        return format(date);
    }

    /** Days, hours, minutes and seconds of a span, two digits each: 90061000 → "01,01,01,01". */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d,%02d,%02d,%02d", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60);
    }

    /** True when the date is before today. */
    public static boolean isExpired(Object date) {
        Date d = parse(date);
        return d != null && d.before(today(0));
    }

    /** True when the date is before today plus EXPIRING_DAYS days. */
    public static boolean isExpiring(Object date) {
        Date d = parse(date);
        return d != null && d.before(today(EXPIRING_DAYS));
    }

    private static Date today(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return c.getTime();
    }

    private static Date parse(Object date) {
        if (date instanceof Number) {
            return new Date(((Number) date).longValue());
        }
        if (date == null || String.valueOf(date).trim().length() < 10) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(String.valueOf(date).trim().substring(0, 10));
        } catch (ParseException e) {
            return null;
        }
    }
}
