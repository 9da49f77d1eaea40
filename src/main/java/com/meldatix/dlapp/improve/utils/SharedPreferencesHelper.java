/*
 * Persists one object per class. save writes the object's Gson JSON under a fixed key in a
 * preferences file named after its runtime class, then caches the instance in a static map. load
 * answers from that map first; loadFormSource rereads the file and updates or drops the map entry;
 * remove clears both. Every public method is synchronized on the class, so the map and the files
 * change together.
 */
package com.meldatix.dlapp.improve.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

/**
 * 按类型保存单个对象：每个类一个 SharedPreferences 文件，对象以 JSON 存放。
 * load 优先取内存中的副本，loadFormSource 总是从文件读取。
 */
public class SharedPreferencesHelper {
    private static final String KEY = "json";
    private static final Gson GSON = new Gson();
    /**
     * Keyed by runtime class: save caches under object.getClass(), so an instance of a subclass is
     * not found by load called with its parent class.
     */
    private static final Map<Class<?>, Object> sCache = new HashMap<>();

    private static SharedPreferences prefs(Context context, Class<?> clazz) {
        // The file name comes from the class's full name, so renaming or moving the class leaves
        // earlier data unreachable.
        return context.getSharedPreferences("sp_" + clazz.getName(), Context.MODE_PRIVATE);
    }

    public static synchronized boolean save(Context context, Object object) {
        if (object == null) return false;
        // commit writes synchronously and reports success; the cache is updated only when the
        // write succeeded.
        boolean ok = prefs(context, object.getClass()).edit().putString(KEY, GSON.toJson(object)).commit();
        if (ok) sCache.put(object.getClass(), object);
        return ok;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T load(Context context, Class<T> clazz) {
        Object cached = sCache.get(clazz);
        // Returns the very instance that was saved or last loaded, so changes made to it show up
        // in later loads without another save.
        return cached != null ? (T) cached : loadFormSource(context, clazz);
    }

    public static synchronized <T> T loadFormSource(Context context, Class<T> clazz) {
        String json = prefs(context, clazz).getString(KEY, null);
        T object = null;
        if (json != null) {
            try {
                object = GSON.fromJson(json, clazz);
            } catch (JsonParseException e) {
                // Corrupt JSON is treated the same as no data.
                object = null;
            }
        }
        if (object != null) sCache.put(clazz, object);
        else sCache.remove(clazz);
        return object;
    }

    public static synchronized void remove(Context context, Class<?> clazz) {
        // The cache is cleared before the file, so load cannot return the removed object; clear()
        // wipes the whole per-class file, which holds only KEY.
        sCache.remove(clazz);
        prefs(context, clazz).edit().clear().commit();
    }
}
