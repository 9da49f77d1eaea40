/*
 * Adds doubles exactly and divides them with rounding through BigDecimal, and parses numbers with
 * a fallback value.
 */
package com.quavelor.library.utils;

import java.math.BigDecimal;

/**
 * 用 BigDecimal 做的精确运算
 */
public class NumberUtils {

    public static double add(double... values) {
        BigDecimal sum = BigDecimal.ZERO;
        for (double v : values) {
            // valueOf uses each double's shortest string form, so add(0.1, 0.2) gives 0.3; calling
            // it with no arguments gives 0.0.
            sum = sum.add(BigDecimal.valueOf(v));
        }
        return sum.doubleValue();
    }

    /**
     * a / b，保留 scale 位小数（四舍五入）
     */
    public static double divide(double a, double b, int scale) {
        // Example: divide(2, 3, 2) gives 0.67; a b of zero throws ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 解析失败（null、空串或非数字）时返回 defaultValue
     */
    public static double parseDouble(String s, double defaultValue) {
        if (s == null) return defaultValue;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
