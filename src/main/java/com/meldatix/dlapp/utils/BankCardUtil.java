/*
 * Validates bank card numbers by their length and by the Luhn checksum.
 */
package com.meldatix.dlapp.utils;

/**
 * 银行卡号校验
 */
public class BankCardUtil {

    /**
     * 卡号为 12 到 19 位数字（可带空格）且通过 Luhn 校验时返回 true
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null) return false;
        String digits = cardNo.replace(" ", "");
        // Only spaces are removed, so a number written with dashes fails here.
        if (!digits.matches("\\d{12,19}")) return false;
        int sum = 0;
        boolean twice = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            int d = digits.charAt(i) - '0';
            if (twice) {
                d *= 2;
                // Doubling starts at the second digit from the right; a doubled 8 is 16, which
                // counts as 1 + 6 = 7.
                if (d > 9) d -= 9;
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }
}
