/*
 * Converts dp to pixels with a context's density, and turns a dotted version name into an integer
 * that can be compared.
 */
package com.meldatix.dlapp.util;

import android.content.Context;

public class Utils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 版本名换成可比较的整数：每段占两位十进制，例如 "1.2.3" 为 10203，"2.10" 为 21000；
     * 只取前三段，非数字的段按 0 计
     */
    public static int versioncode(String version) {
        int code = 0;
        String[] parts = version == null ? new String[0] : version.trim().split("\\.");
        for (int i = 0; i < 3; i++) {
            int v = 0;
            if (i < parts.length) {
                try {
                    // Non-digits are stripped first, so "3-beta" counts as 3, while "beta" becomes
                    // empty and falls to 0.
                    v = Integer.parseInt(parts[i].replaceAll("\\D", ""));
                } catch (NumberFormatException ignored) {
                }
            }
            // Each segment is capped at 99 so it fits in two digits; "1.2.3" builds 1, then 102,
            // then 10203.
            code = code * 100 + Math.min(v, 99);
        }
        return code;
    }
}
