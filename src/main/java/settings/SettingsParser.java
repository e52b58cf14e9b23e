/*
 * Parsing contract; implementers may throw JSONException on malformed input.
 */
package settings;

import clock.TimeProvider;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns the settings JSON fetched from the server into SettingsData. */
public interface SettingsParser {
    SettingsData buildFromJson(TimeProvider timeProvider, JSONObject json) throws JSONException;
}
