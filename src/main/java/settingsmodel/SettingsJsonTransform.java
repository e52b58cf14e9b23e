/*
 * Converts parsed settings JSON into Settings using the given TimeSource; malformed input
 * propagates as JSONException.
 */
package settingsmodel;

import measurement.TimeSource;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds Settings from one version of the settings JSON. */
public interface SettingsJsonTransform {
    Settings buildFromJson(TimeSource clock, JSONObject json) throws JSONException;
}
