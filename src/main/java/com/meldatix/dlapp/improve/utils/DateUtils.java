/*
 * Calendar and date-format helpers that all use the device's default calendar and time zone. Three
 * return numbers for laying out the current month; the other two turn epoch milliseconds, or a
 * fixed-pattern timestamp string, into display text.
 */
package com.meldatix.dlapp.improve.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具（签到日历等）
 */
public class DateUtils {

    /** 今天是本月的几号 */
    public static int getToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** 本月的天数 */
    public static int getCurrentMonthLastDay() {
        // getActualMaximum accounts for the month's real length: 28 or 29 for February, otherwise
        // 30 or 31.
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 本月 1 号是星期几：1 为星期日，7 为星期六 */
    public static int getFirstDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Moves to the 1st of the current month. If the 1st falls on a Wednesday, this returns 4,
        // which means three blank cells come before it in a Sunday-first grid.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** 毫秒时间戳转 "yyyy年MM月dd日" */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss" 转 "MM-dd HH:mm"；无法解析时原样返回 */
    public static String formatDateMDHm(String dateTime) {
        if (dateTime == null) return "";
        try {
            // A new formatter is built on every call, since SimpleDateFormat instances must not be
            // shared across threads.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            // Text that does not parse is returned unchanged rather than causing an error.
            return dateTime;
        }
    }
}
