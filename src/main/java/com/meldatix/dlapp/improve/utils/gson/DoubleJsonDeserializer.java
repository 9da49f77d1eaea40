/*
 * Gson deserializer for Double that never fails the parse: a value getAsDouble cannot read, such
 * as a non-numeric string like "abc" or a JSON null, is logged at debug level and becomes 0.0.
 */
package com.meldatix.dlapp.improve.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

public class DoubleJsonDeserializer implements JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT,
                              JsonDeserializationContext context) throws JsonParseException {

        double result = 0;

        try {
            // A numeric string such as "2.5" parses to 2.5, but an empty string throws and gives
            // 0.
            result = json.getAsDouble();
        } catch (Exception e) {
            String data = json != null ? json.toString() : "";
            Logger.d("DoubleJsonDeserializer-deserialize-error:" + data);
        }

        return result;
    }

}
