/*
 * Gson fills mKey and mValue from the JSON names key and value, or the constructor sets them. The
 * getters return the fields unchanged.
 */
package models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * One stored document of the document storage API: a key and its JSON value.
 */
public class Document {

    @SerializedName("key")
    private String mKey;

    @SerializedName("value")
    private JsonElement mValue;

    public Document(String key, JsonElement value) {
        mKey = key;
        mValue = value;
    }

    public String getKey() {
        return mKey;
    }

    public JsonElement getValue() {
        return mValue;
    }
}
