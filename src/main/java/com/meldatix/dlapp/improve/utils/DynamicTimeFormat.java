/*
 * Overrides the single format method that DateFormat.format(Date) delegates to, so every formatted
 * date is first turned into relative text and then placed into the template. The relative choice
 * compares the year and day of year of now with those of the date.
 */
package com.meldatix.dlapp.improve.utils;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头的“最后更新”时间：今天只写时分，昨天写“昨天 HH:mm”，今年写“MM-dd HH:mm”，更早写完整日期；
 * 结果填入构造时给的格式（如 "最后更新：%s"）的 %s 处
 */
public class DynamicTimeFormat extends SimpleDateFormat {
    private final String mFormat;

    public DynamicTimeFormat(String format) {
        // The pattern passed to super is only used by inherited methods that are not overridden
        // here, such as parse.
        super("yyyy-MM-dd HH:mm", Locale.CHINA);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        // Day-of-year numbers cannot be subtracted across a year boundary, so yesterday is found
        // by stepping back one day. On day 1 of a year, a time from the last day of the previous
        // year therefore still reads as yesterday.
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            Calendar yesterday = (Calendar) now.clone();
            yesterday.add(Calendar.DAY_OF_YEAR, -1);
            boolean isYesterday = yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                    && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
            pattern = isYesterday ? "昨天 HH:mm" : "yyyy-MM-dd HH:mm";
        } else {
            // Same year: a difference of 0 gives HH:mm and 1 gives the yesterday form. A
            // difference of 2 or more, or a negative one for a future time, gives MM-dd HH:mm.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            pattern = days == 0 ? "HH:mm" : days == 1 ? "昨天 HH:mm" : "MM-dd HH:mm";
        }
        String text = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        // mFormat should hold exactly one %s. With none, the time is silently dropped; with two,
        // String.format throws. The pos argument is never updated.
        return toAppendTo.append(String.format(mFormat, text));
    }
}
