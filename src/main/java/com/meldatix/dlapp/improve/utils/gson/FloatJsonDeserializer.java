/*
 * Gson deserializer for Float that turns any value getAsFloat cannot read, such as a non-numeric
 * string or a JSON null, into 0 after a debug log, so bad data never aborts the surrounding parse.
 */
package com.meldatix.dlapp.improve.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

public class FloatJsonDeserializer implements JsonDeserializer<Float> {

    @Override
    public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        float result = 0;
        try {
            // Numeric strings are parsed, so "1.5" and 1.5 both give 1.5f.
            result = json.getAsFloat();
        } catch (Exception e) {
            String data = json != null ? json.toString() : "";
            Logger.d("FloatJsonDeserializer-deserialize-error:" + data);
        }

        return result;
    }

}
