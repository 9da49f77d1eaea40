/*
 * Static helpers for the chat-room screens, covering three jobs: converting density-independent
 * pixels to pixels with the application's display density, formatting a count of seconds as a
 * zero-padded clock string, and formatting an epoch-millisecond timestamp with a pattern the
 * caller supplies. The methods share no state and can be called in any order, but dip2px needs the
 * application context to be available.
 */
package com.meldatix.dlapp.ui.activity.chatroom.utils;

import com.meldatix.dlapp.LDDApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {
    /**
     * Multiplies by the screen density and adds 0.5 before the int cast truncates, so positive
     * results round to the nearest pixel; for example, 10dp at density 2.75 gives 27.5 + 0.5 =
     * 28.0, which becomes 28.
     */
    public static int dip2px(float dpValue) {
        float scale = LDDApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Turns seconds into "mm:ss" below one hour and "hh:mm:ss" from 3600 upward, padding each
     * field to two digits; for example, 75 gives "01:15" and 3725 gives "01:02:05". Hours above 99
     * simply print more digits.
     */
    public  static String getTime(int chid){
        String  time = "";
        // Under ten seconds the minutes are fixed at 00 and the single digit is padded; for
        // example, 7 gives "00:07".
        if (chid < 10) {
            time = "00:0" + chid;
        } else if (chid < 60) {
            time = "00:" + chid;
        } else if (chid < 60 * 60) {
            // Splits the value into whole minutes and leftover seconds; for example, 605 gives 10
            // minutes and 5 seconds, which prints as "10:05".
            int simpleChid = chid / 60;
            int bitChid = chid - simpleChid * 60;
            if (simpleChid < 10) {
                if (bitChid < 10) {
                    time = "0" + simpleChid + ":0" + bitChid;
                } else {
                    time = "0" + simpleChid + ":" + bitChid;
                }
            } else {
                if (bitChid < 10) {
                    time = simpleChid + ":0" + bitChid;
                } else {
                    time = simpleChid + ":" + bitChid;
                }
            }
        } else {
            // Splits the value into hours, minutes and seconds; for example, 3725 gives 1 hour,
            // then (3725 - 3600) / 60 = 2 minutes, then 3725 - 3600 - 120 = 5 seconds.
            int simpleChid = chid / 60 / 60;
            int middleChid = (chid - simpleChid * 60 * 60) / 60;
            int bitChid = chid - simpleChid * 60 * 60 - middleChid * 60;
            if (simpleChid < 10) {
                if (middleChid < 10) {
                    if (bitChid < 10) {
                        time = "0" + simpleChid + ":0" + middleChid + ":0" + bitChid;
                    } else {
                        time = "0" + simpleChid + ":0" + middleChid + ":" + bitChid;
                    }
                } else {
                    if (bitChid < 10) {
                        time = "0" + simpleChid + ":" + middleChid + ":0" + bitChid;
                    } else {
                        time = "0" + simpleChid + ":" + middleChid + ":" + bitChid;
                    }
                }
            } else {
                if (middleChid < 10) {
                    if (bitChid < 10) {
                        time = simpleChid + ":0" + middleChid + ":0" + bitChid;
                    } else {
                        time = simpleChid + ":0" + middleChid + ":" + bitChid;
                    }
                } else {
                    if (bitChid < 10) {
                        time = simpleChid + ":" + middleChid + ":0" + bitChid;
                    } else {
                        time = simpleChid + ":" + middleChid + ":" + bitChid;
                    }
                }
            }
        }
        return  time;
    }

    /**
     * Builds a new SimpleDateFormat on every call, so no formatter is shared between threads; the
     * result uses the default locale and time zone, and an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);//将时间戳转化为Date类型
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}
