/*
 * Gson deserializer for Integer that replaces any value getAsInt rejects with 0 and logs it at
 * debug level, so one malformed field does not fail the whole object.
 */
package com.meldatix.dlapp.improve.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Type;

public class IntegerJsonDeserializer implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {

        int result = 0;

        try {
            // A JSON number 1.5 is cut to 1, but the string "1.5" fails the integer parse and
            // gives 0.
            result = json.getAsInt();
        } catch (Exception e) {
            String data = json != null ? json.toString() : "";
            Logger.d("IntegerJsonDeserializer-deserialize-error:" + data);
        }

        return result;
    }

}
