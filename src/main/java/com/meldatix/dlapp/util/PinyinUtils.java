/*
 * Passes input text to one shared CharacterParser instance and returns its getSelling result
 * unchanged.
 */
package com.meldatix.dlapp.util;

import com.quavelor.library.utils.CharacterParser;

public class PinyinUtils {
    // 将字转成成拼音
    private static final CharacterParser characterParser = CharacterParser.getInstance();

    /**
     * 将字转成成拼音
     */
    public static String getPingYin(String inputString) {
        return characterParser.getSelling(inputString);
    }
}
