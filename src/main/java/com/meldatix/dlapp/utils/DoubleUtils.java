/*
 * Adds, subtracts, multiplies, divides and rounds doubles through BigDecimal, built with valueOf
 * so each operand keeps its shortest decimal form.
 */
package com.meldatix.dlapp.utils;

import java.math.BigDecimal;

/**
 * 金额的精确运算（BigDecimal）
 */
public class DoubleUtils {

    public static double add(double v1, double v2) {
        // 0.1 + 0.2 gives 0.3 here, not the 0.30000000000000004 of plain double addition.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** v1 / v2，保留 scale 位小数（四舍五入） */
    public static double div(double v1, double v2, int scale) {
        // A divisor of 0 throws ArithmeticException; 10 / 3 with scale 2 gives 3.33.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 四舍五入到两位小数 */
    public static double scale(double v) {
        // Because valueOf keeps 2.345 exactly as written, half-up rounding gives 2.35.
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 两位小数的文字，如 3 为 "3.00" */
    public static String toDecimalString2(double v) {
        return BigDecimal.valueOf(v).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
