package com.galsalor.gbankerandroid.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date strings from the server ("yyyy-MM-dd HH:mm:ss", or only the date part) reformatted for
 * display, in the device's time zone. A string that does not parse is shown as it came; null
 * shows as "".
 */
public class DateHelper {

    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Parses date with fromPattern and writes it with toPattern, e.g. ("yyyy-MM-dd HH:mm:ss",
     * "yyyy-MM-dd", "2016-03-01 12:30:45") is "2016-03-01". Text after what fromPattern covers is
     * ignored.
     */
    public static String format(String fromPattern, String toPattern, String date) {
        if (TextUtils.isEmpty(date)) {
            return date == null ? "" : date;
        }
        Date parsed = parse(fromPattern, date);
        if (parsed == null) {
            return date;
        }
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(parsed);
    }

    /**
     * The date part, "yyyy-MM-dd".
     */
    public static String formatSimple(String date) {
        return format(PATTERN_DATE, PATTERN_DATE, date);
    }

    /**
     * The date part with dots, "yyyy.MM.dd" (voucher validity).
     */
    public static String formatSimpleNew(String date) {
        return format(PATTERN_DATE, "yyyy.MM.dd", date);
    }

    /**
     * The date part in Chinese, "yyyy年MM月dd日".
     */
    public static String formatSimpleNewChese(String date) {
        return format(PATTERN_DATE, "yyyy年MM月dd日", date);
    }

    /**
     * Milliseconds since the epoch of date read with pattern, or 0 when it does not parse.
     */
    public static long transferStringDateToLong(String pattern, String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        Date parsed = parse(pattern, date);
        return parsed != null ? parsed.getTime() : 0;
    }

    /**
     * Today, "yyyy-MM-dd".
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(PATTERN_DATE, Locale.CHINA).format(new Date());
    }

    /**
     * Now, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(PATTERN_DATE_TIME, Locale.CHINA).format(new Date());
    }

    private static Date parse(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
        } catch (ParseException e) {
            return null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
