/*
 * File-backed string cache stored in the ACache folder under the app's cache directory, with one
 * file per key. get returns one shared instance per absolute directory path, so every caller using
 * the same directory shares one lock. put writes UTF-8 bytes and replaces the old file, and a null
 * value deletes the entry. getAsString reads the whole file back.
 */
package com.meldatix.dlapp.acache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的文件缓存：每个 key 一个文件，存放在应用缓存目录的 ACache 子目录下
 */
public class ACache {

    private static final Map<String, ACache> sInstances = new HashMap<>();
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File newFile(String key) {
        // The file name is the decimal text of key.hashCode(), so the key's own characters never
        // reach the file system.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        File file = newFile(key);
        if (value == null) {
            file.delete();
            return;
        }
        // Recreated before each write because Android may clear the cache directory while the app
        // runs.
        mCacheDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取缓存的字符串，不存在时返回 null
     */
    public synchronized String getAsString(String key) {
        File file = newFile(key);
        if (!file.exists()) return null;
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            // A single read can return fewer bytes than asked for, so the loop repeats until the
            // buffer is full or the stream ends; if the file shrank meanwhile, only the bytes
            // actually read are decoded.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read error is reported as null, the same as a missing key.
            return null;
        }
    }
}
