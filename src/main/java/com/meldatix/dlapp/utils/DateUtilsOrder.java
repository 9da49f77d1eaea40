/*
 * Converts between millisecond timestamps and order date strings in the device's default time
 * zone. It builds a new SimpleDateFormat on every call because that class is not thread-safe.
 */
package com.meldatix.dlapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 订单相关的时间格式
 */
public class DateUtilsOrder {

    /** 毫秒时间戳转 "yyyy-MM-dd HH:mm:ss" */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(stamp));
    }

    /** 毫秒时间戳转 "yyyy-MM-dd" */
    public static String formatDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(stamp));
    }

    /** "yyyy-MM-dd HH:mm:ss" 转毫秒时间戳；无法解析时返回 0 */
    public static long date2TimeStamp(String date) {
        if (date == null) return 0;
        try {
            // parse reads from the start of the string and is lenient, so trailing text is ignored
            // and out-of-range fields roll over instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
