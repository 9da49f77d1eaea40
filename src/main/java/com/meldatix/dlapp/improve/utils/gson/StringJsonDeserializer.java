/*
 * Gson deserializer for String that accepts any JSON shape. Objects are kept as their JSON text,
 * primitives become their text, and anything getAsString rejects becomes "" after an error log
 * with the exception.
 */
package com.meldatix.dlapp.improve.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

public class StringJsonDeserializer implements JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {

        String result = "";

        try {
            // An object such as {"a":1} is stored as its serialized text, not rejected.
            if (json instanceof JsonObject) {
                result = json.toString();
            } else {
                // Numbers and booleans come back as text, so 12 gives "12". An array works only if
                // it holds exactly one element, and any other array falls to the catch and gives
                // "".
                result = json.getAsString();
            }
        } catch (Exception e) {
            String data = json != null ? json.toString() : "";
            Logger.e(e, "StringJsonDeserializer-deserialize-error:" + data);
        }

        return result;
    }

}
