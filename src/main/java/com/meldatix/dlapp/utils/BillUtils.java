/*
 * Checks real names: Chinese characters only, with groups joined by · or •, and the length counts
 * those dots too.
 */
package com.meldatix.dlapp.utils;

/**
 * 实名信息的校验
 */
public class BillUtils {

    /**
     * 真实姓名：2 到 15 个汉字，少数民族姓名中间可有间隔号“·”
     */
    public static boolean checkUsername(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*")
                && name.length() >= 2 && name.length() <= 15;
    }
}
