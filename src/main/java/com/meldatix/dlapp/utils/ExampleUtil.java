/*
 * Checks push alias and tag strings: it detects blank text and allows only characters from a fixed
 * list.
 */
package com.meldatix.dlapp.utils;

import java.util.regex.Pattern;

/**
 * 推送别名、附加信息的检查
 */
public class ExampleUtil {
    /**
     * The + quantifier means an empty string never matches.
     */
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    /** null、空串或只有空白时为 true */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** 别名/标签只能由汉字、字母、数字和 _@!#$&*+=.| 组成 */
    public static boolean isValidTagAndAlias(String s) {
        return s != null && TAG_ALIAS.matcher(s).matches();
    }
}
