/*
 * Parses a JSON object string into a map of its top-level keys.
 */
package com.meldatix.dlapp.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * JSON 文字转 Map
 */
public class JSONFormat {

    /**
     * 顶层对象的各个键值；值保持 org.json 的类型（Integer、String、JSONObject、JSONArray 等）。
     * 不是 JSON 对象时返回 null
     */
    public static Map<String, Object> jsonToMap(String json) {
        if (json == null) return null;
        try {
            JSONObject object = new JSONObject(json);
            // LinkedHashMap keeps the order in which keys() returns the keys; nested objects and
            // arrays are stored as they are, not converted.
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            return map;
        } catch (JSONException e) {
            // Text that is not a JSON object, including a top-level array, throws JSONException
            // and ends up as null.
            return null;
        }
    }
}
