package net.sydelor.core.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON reading and writing for the app's stored and sent objects, over Gson. A null or empty
 * string reads as null; malformed JSON throws Gson's (unchecked) JsonParseException.
 */
public class ObjectMapper {

    private final Gson gson = new Gson();

    public <T> T readValue(String json, Class<T> valueType) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, valueType);
    }

    public <T> T readValue(String json, Type valueType) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, valueType);
    }

    public String writeValueAsString(Object value) {
        return gson.toJson(value);
    }
}
