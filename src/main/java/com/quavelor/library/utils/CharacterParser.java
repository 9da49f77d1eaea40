/*
 * A lazily created singleton holding one ICU transliterator chain that converts Han to Latin,
 * strips accents down to ASCII and lowercases. getSelling walks the string by code point, sends
 * each run of Han characters through the chain and copies everything else unchanged.
 */
package com.quavelor.library.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音：汉字换成不带声调的小写拼音，其他字符原样保留，例如 "北京2" 为 "beijing2"。
 * 读音取自系统 ICU 的 Han-Latin 转写。
 */
public class CharacterParser {
    private static CharacterParser sInstance;
    private final Transliterator mTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    public String getSelling(String chs) {
        if (chs == null) return "";
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < chs.length()) {
            int end = i;
            // Steps by code point so a character outside the Basic Multilingual Plane is checked
            // as one character.
            while (end < chs.length() && Character.UnicodeScript.of(chs.codePointAt(end)) == Character.UnicodeScript.HAN) {
                end += Character.charCount(chs.codePointAt(end));
            }
            if (end > i) {
                // 连续的汉字整段转写（可按词取读音），去掉转写结果中音节之间的空格
                sb.append(mTransliterator.transliterate(chs.substring(i, end)).replaceAll("\\s+", ""));
                i = end;
            } else {
                int cp = chs.codePointAt(i);
                // Non-Han code points are copied untouched and not lowercased: "上海A" gives
                // "shanghaiA".
                sb.appendCodePoint(cp);
                i += Character.charCount(cp);
            }
        }
        return sb.toString();
    }
}
