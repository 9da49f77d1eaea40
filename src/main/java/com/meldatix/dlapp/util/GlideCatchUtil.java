/*
 * A lazily created singleton that clears Glide's memory cache on the calling thread and its disk
 * cache on a new thread.
 */
package com.meldatix.dlapp.util;

import com.bumptech.glide.Glide;
import com.meldatix.dlapp.LDDApplication;

/**
 * Glide 图片缓存的清理
 */
public class GlideCatchUtil {
    private static GlideCatchUtil sInstance;

    public static synchronized GlideCatchUtil getInstance() {
        if (sInstance == null) sInstance = new GlideCatchUtil();
        return sInstance;
    }

    /** 清理内存缓存（须在主线程调用） */
    public void clearCacheMemory() {
        Glide.get(LDDApplication.getContext()).clearMemory();
    }

    /** 清理磁盘缓存（在后台线程进行） */
    public void clearCacheDiskSelf() {
        // Glide throws if the disk cache is cleared on the main thread, so each call starts its
        // own thread.
        new Thread(() -> Glide.get(LDDApplication.getContext()).clearDiskCache()).start();
    }
}
