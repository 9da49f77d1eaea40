/*
 * Reads an asset file fully into a UTF-8 string and returns an empty string on any read error.
 */
package com.meldatix.dlapp.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取 assets 中的 JSON 文件（如 city_full.json、bankname.json）
 */
public class AppJsonFileReader {

    /** 文件的全部文字（UTF-8）；读不到时返回空串 */
    public static String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream on both the normal path and the error path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding all bytes at once means a multi-byte UTF-8 character is never split across
            // buffer reads.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            // Callers cannot tell a missing file from an empty one.
            return "";
        }
    }
}
