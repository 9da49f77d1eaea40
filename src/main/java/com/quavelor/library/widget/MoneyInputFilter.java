/*
 * Checks each edit against the full text it would produce and blocks the edit when that text is
 * not a valid amount.
 */
package com.quavelor.library.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：只允许数字和一个小数点，小数点后最多两位
 */
public class MoneyInputFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        // Returning "" drops the inserted text; e.g. "12.34" and ".5" pass, while "12.345" and
        // "1.2.3" are rejected.
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?")) return "";
        return null;
    }
}
