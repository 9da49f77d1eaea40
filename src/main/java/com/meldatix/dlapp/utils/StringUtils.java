/*
 * Static string helpers: regex checks for phone numbers, URLs and nicknames, money and sales text,
 * a red name tag, list splitting, grouped formatting, and reading the value of a key from a
 * query-like string. The phone and URL checks trim their input first; the nickname check and
 * isEmpty do not.
 */
package com.meldatix.dlapp.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具：校验、金额/销量文字、手机号遮挡、键值提取
 */
public class StringUtils {
    /**
     * Eleven digits, starting with 1 and then a digit from 3 to 9, such as 13812345678.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Scheme http or https in any letter case; then a first host character that is not whitespace,
     * slash, $, ., ? or #; then at least one more character followed only by non-whitespace.
     */
    private static final Pattern URL = Pattern.compile("^(https?)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$");

    public static boolean isEmpty(CharSequence s) {
        // Unlike ExampleUtil.isEmpty, text made only of whitespace counts as non-empty.
        return s == null || s.length() == 0;
    }

    /** 11 位大陆手机号 */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /** http 或 https 地址 */
    public static boolean isUrl(String url) {
        return url != null && URL.matcher(url.trim()).matches();
    }

    /** 昵称只能由汉字、字母、数字和下划线组成 */
    public static boolean nicknameString(String name) {
        return name != null && NICKNAME.matcher(name).matches();
    }

    /** 手机号中间四位换成 *，如 138****5678；不是 11 位时原样返回 */
    public static String hideMobile(String mobile) {
        if (mobile == null) return "";
        // Only the length is checked, so any 11-character string is masked, digits or not.
        if (mobile.length() != 11) return mobile;
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** 两位小数（四舍五入），如 3 为 "3.00" */
    public static String toDecimalString2(double value) {
        return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 金额文字，如 "¥3.00" */
    public static String toMoneyText(double value) {
        // Uses the same half-up rounding to two decimals, so 2.5 gives "¥2.50".
        return "¥" + toDecimalString2(value);
    }

    /**
     * 销量文字，如 "已售12件"；isShort 为 true 时一万以上写成 "已售1.2万件"
     */
    public static String toSalesText(int volume, boolean isShort) {
        // With isShort, 12345 becomes 1.2345, formatted as "1.2", which gives "已售1.2万件"; 9999
        // stays "已售9999件".
        String count = isShort && volume >= 10000
                ? String.format(Locale.CHINA, "%.1f万", volume / 10000.0) : String.valueOf(volume);
        return "已售" + count + "件";
    }

    /**
     * 商品名前的“实名”标签（红底白字，后跟一个空格）；needRealName 为 false 时为空
     */
    public static CharSequence getGoodsTagText(boolean needRealName) {
        if (!needRealName) return "";
        SpannableString tag = new SpannableString(" 实名 ");
        // All three spans cover the padded text, so the red background includes the spaces around
        // 实名; the trailing space is added by concat outside the tag and stays unstyled.
        tag.setSpan(new BackgroundColorSpan(Color.parseColor("#D4000C")), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tag.setSpan(new ForegroundColorSpan(Color.WHITE), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tag.setSpan(new RelativeSizeSpan(0.8f), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return TextUtils.concat(tag, " ");
    }

    /** 按分隔符拆成列表，去掉空项 */
    public static List<String> stringToList(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return list;
        // Pattern.quote makes a separator such as "." or "|" literal; empty pieces between
        // adjacent separators are dropped, so "a,,b" with "," gives [a, b].
        for (String s : text.split(Pattern.quote(separator))) {
            if (!s.isEmpty()) list.add(s);
        }
        return list;
    }

    /**
     * 分组插入分隔符：groups 依次为各组长度，最后一个长度一直重复。
     * 例如 ("6222020200001234567", {4}, " ") 为 "6222 0202 0000 1234 567"
     */
    public static String formatText(String text, int[] groups, String separator) {
        // With null text, or with no groups, the input comes back unchanged.
        if (text == null || groups == null || groups.length == 0) return text;
        StringBuilder sb = new StringBuilder();
        int pos = 0, g = 0;
        while (pos < text.length()) {
            // The group index stops at the last entry so its length repeats, and lengths below 1
            // become 1 so pos always advances; "13812345678" with {3, 4} gives "138 1234 5678".
            int len = Math.max(1, groups[Math.min(g++, groups.length - 1)]);
            if (sb.length() > 0) sb.append(separator);
            sb.append(text, pos, Math.min(text.length(), pos + len));
            pos += len;
        }
        return sb.toString();
    }

    public static String getKeyValueStat(String content, String key) {
        // Passes "&" as the separator, which adds nothing beyond the '&' stop already built in.
        return getKeyValueStat(content, key, "&");
    }

    /**
     * 从 "a=1&b=2" 这类文字中取 key 的值：值从 "key=" 之后开始，到 separator、'&'、空白或结尾为止。
     * 取不到时返回 null
     */
    public static String getKeyValueStat(String content, String key, String separator) {
        if (content == null || key == null) return null;
        String mark = key + "=";
        int idx = content.indexOf(mark);
        while (idx >= 0) {
            char before = idx > 0 ? content.charAt(idx - 1) : ' ';
            // The character before a match must not be a letter, digit or underscore, so key "id"
            // skips the "id=" inside "uid=5&id=7" and returns "7".
            if (!Character.isLetterOrDigit(before) && before != '_') {
                int start = idx + mark.length(), end = start;
                while (end < content.length()) {
                    char c = content.charAt(end);
                    // Every character of separator ends the value, as do '&' and whitespace; an
                    // empty value, as in "a=&b=2", returns "".
                    if (c == '&' || Character.isWhitespace(c) || (separator != null && separator.indexOf(c) >= 0)) break;
                    end++;
                }
                return content.substring(start, end);
            }
            idx = content.indexOf(mark, idx + 1);
        }
        return null;
    }

    /** 同 getKeyValueStat，按 long 解析；取不到或不是数字时返回 0 */
    public static long getKeyValueLongStat(String content, String key) {
        String value = getKeyValueStat(content, key);
        // A missing key, an empty value and non-numeric text all give 0, so 0 cannot be told apart
        // from a real zero.
        if (value == null) return 0;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
