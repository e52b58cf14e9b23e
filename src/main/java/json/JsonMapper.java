/*
 * Holds one Gson built with a naming rule that reads JsonName, and sends all parsing and writing
 * through it. Syntax errors from parsing come back as the unchecked JsonParseException.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * The app's JSON reader and writer, over Gson. A field's key is its @JsonName value, else its
 * name.
 */
public final class JsonMapper {
    public final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                // The rule is used both ways: a field marked @JsonName("device_id") reads and
                // writes the key device_id, and an unmarked field deviceId keeps deviceId.
                JsonName name = field.getAnnotation(JsonName.class);
                return name != null ? name.value() : field.getName();
            })
            .create();

    /**
     * Null text gives null. Text that is not JSON of the given type throws JsonParseException.
     */
    public <T> T fromJson(Class<T> type, String json) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            // Only syntax errors are wrapped; other Gson exceptions pass through unchanged.
            throw new JsonParseException(e);
        }
    }

    /**
     * This form is for generic targets, such as a list of some class, that a Class can't express.
     * The caller casts the result.
     */
    public Object fromJson(String json, TypeToken<?> type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            throw new JsonParseException(e);
        }
    }

    public JsonWriter newJsonWriter(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void toJson(Object src, Type type, JsonWriter writer) throws IOException {
        gson.toJson(src, type, writer);
        // Flushed so the output has reached writer on return; writer is not closed.
        writer.flush();
    }
}
