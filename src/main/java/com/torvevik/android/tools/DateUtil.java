/*
 * Converts between epoch-millisecond timestamps and formatted date strings with SimpleDateFormat
 * in the default time zone and locale, and counts calendar days between two dates. Every method
 * that formats or parses builds its own formatter, so no formatter state is shared between calls
 * or threads. Formatters taking a String treat null, empty and the literal text "null" as no value
 * and return ""; those taking a long return "" for 0, so the epoch instant itself cannot be
 * formatted. The parsers return 0 on failure, which the long formatters then render as "".
 */
package com.torvevik.android.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {


    public static String timeStamp2Second(String timestamp, String format) {
        //compatible time format
        String re_time = "";
        if ((null == timestamp) || timestamp.isEmpty() || timestamp.equals("null")) {

        } else {
            String pattern;
            // A null or empty format falls back to date with seconds; any other format string is
            // used as given, and an invalid pattern makes SimpleDateFormat throw
            // IllegalArgumentException.
            if ((format == null) || format.isEmpty()) {
                pattern = "yyyy-MM-dd HH:mm:ss";
            } else {
                pattern = format;
            }

            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Non-numeric text such as "12a" is not caught here: Long.valueOf throws
            // NumberFormatException to the caller.
            re_time = sdf.format(new Date(Long.valueOf(timestamp)));

        }
        return re_time;
    }

    public static String timeStamp2Date(String timestamp, String format) {
        //compatible time format
        String re_time = "";
        if ((null == timestamp) || timestamp.isEmpty() || timestamp.equals("null")) {

        } else {
            String pattern;
            // Same handling as timeStamp2Second above, but the fallback pattern has the date only.
            if ((format == null) || format.isEmpty()) {
                pattern = "yyyy-MM-dd";
            } else {
                pattern = format;
            }

            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            re_time = sdf.format(new Date(Long.valueOf(timestamp)));

        }
        return re_time;
    }

    /**
     * Single-argument form of timeStamp2Date with the date-only pattern fixed.
     */
    public static String timeStamp2Date(String timestamp) {
        //compatible time format
        String re_time = "";
        if ((null == timestamp) || timestamp.isEmpty() || timestamp.equals("null")) {

        } else {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            re_time = sdf.format(new Date(Long.valueOf(timestamp)));

        }
        return re_time;
    }

    /**
     * Negative timestamps are formatted as instants before the epoch; only 0 yields "".
     */
    public static String timeStamp2Second(long timeStamp) {
        String result = "";

        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            result = sdf.format(new Date(timeStamp));
        }
        return result;
    }


    /**
     * Same as timeStamp2Second(long) but prints the date without the time.
     */
    public static String timeStamp2Second1(long timeStamp) {
        String result = "";

        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            result = sdf.format(new Date(timeStamp));
        }
        return result;
    }
    /**
     * 将过去时间转换时分
     *
     * @param timeStamp
     * @return
     */
    public static String timeStamp2Minute(long timeStamp) {
        // Prints hours and minutes on a 24-hour clock; the date is dropped, so the same time on
        // different days gives the same text.
        String result = "";

        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            result = sdf.format(new Date(timeStamp));
        }
        return result;
    }

    public static String timeStamp2YearAndMinute(long timeStamp) {
        String result = "";

        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            result = sdf.format(new Date(timeStamp));
        }
        return result;
    }

    public static String timeStamp2Year(long timeStamp) {
        String result = "";

        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            result = sdf.format(new Date(timeStamp));
        }
        return result;
    }


    public static String timeStamp2Mouth(long timeStamp) {
        String result = "";

        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            result = sdf.format(new Date(timeStamp));
        }
        return result;
    }

    public static String timeStamp2MouthAndDate(long timeStamp) {
        String result = "";

        if (timeStamp == 0) {
            return "";
        } else {
            // The pattern puts literal characters after the month and day numbers;
            // SimpleDateFormat copies characters that are not ASCII letters through unchanged.
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            result = sdf.format(new Date(timeStamp));
        }
        return result;
    }

    /**
     * Uses the same HH:mm pattern as timeStamp2Minute, so both give the same text for a given
     * timestamp.
     */
    public static String timeStamp2Time(long timeStamp) {
        String result = "";

        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            result = sdf.format(new Date(timeStamp));
        }
        return result;
    }

    /**
     * 将过去时间转换成 yyyy-MM-dd 格式
     *
     * @param timeStamp
     * @return
     */
    public static String timeStamp2Date(long timeStamp) {
        String result = "";
        if (timeStamp == 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            result = sdf.format(new Date(timeStamp));
        }
        return result;
    }

    /**
     * 将时间转换成毫秒数
     *
     * @param date
     * @param format 格式
     * @return
     */
    public static long date2TimeStamp(String date, String format) {
        // Returns 0 when parsing fails or date or format is null, since every exception is caught
        // here.
        long timeStamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            timeStamp = sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * Fixed to the date-only pattern; parsing stops once the pattern is matched, so trailing text
     * after the day is ignored.
     */
    public static long date2TimeStamp(String date) {
        long timeStamp = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            timeStamp = sdf.parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * 获取两个date相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int daysBetween(Date smdate, Date bdate) {
        int betweenDays = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and reparsing with a date-only pattern cuts each date to midnight of its
            // day, so only calendar days count: 23:00 and 01:00 on the next day give 1, though
            // they are two hours apart.
            Date date = sdf.parse(sdf.format(smdate));
            Date date1 = sdf.parse(sdf.format(bdate));
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long time1 = cal.getTimeInMillis();
            cal.setTime(date1);
            long time2 = cal.getTimeInMillis();
            // 1000 * 3600 * 24 = 86,400,000 fits in an int. The quotient is rounded, so midnights 48
            // hours apart give 2, and a 23-hour span across a daylight-saving change gives 1.
            long between_days = Math.round((time2 - time1) / (double) (1000 * 3600 * 24));
            // Going through a String makes a count outside int range throw NumberFormatException;
            // that and every other exception leave the result at 0. A bdate earlier than smdate
            // gives a negative count.
            betweenDays = Integer.parseInt(String.valueOf(between_days));
        } catch (Exception e) {
        }
        return betweenDays;
    }

    /**
     * 获取两个date相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */
    public static int daysBetween(String smdate, String bdate) {
        int betweenDays = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();
            cal.setTime(sdf.parse(bdate));
            long time2 = cal.getTimeInMillis();
            // Same rounding as the Date overload; unparsable text gives 0 rather than an error.
            long between_days = Math.round((time2 - time1) / (double) (1000 * 3600 * 24));

            betweenDays = Integer.parseInt(String.valueOf(between_days));
        } catch (Exception e) {
        }
        return betweenDays;
    }

    /**
     * @return
     * @Title: timeStamp
     * @Description: 获取当前 毫秒 时间戳
     */
    public static long timeStamp() {
        // Wall-clock milliseconds since the epoch, so the value jumps if the system clock is
        // changed.
        return System.currentTimeMillis();
    }
}
