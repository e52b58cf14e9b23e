/*
 * Wraps a Gson JsonObject and prints it back as JSON text.
 */
package app.data;

import com.google.gson.JsonObject;

/**
 * A JSON object received from a server, kept as a tree.
 */
public final class EventEntry {
    /**
     * Kept as given, so later changes made through this object show up in toString.
     */
    public final JsonObject json;

    public EventEntry(JsonObject json) {
        this.json = json;
    }

    /** The object as JSON text. */
    @Override
    public String toString() {
        return json.toString();
    }
}
