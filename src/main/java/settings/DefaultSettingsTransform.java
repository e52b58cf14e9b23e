/*
 * Parses nothing itself. It hands the parent an empty object, so every value comes from
 * SettingsV3Transform's defaults.
 */
package settings;

import measurement.TimeSource;
import org.json.JSONObject;
import settingsmodel.Settings;

/** For an unknown settings version: the JSON is ignored and every setting takes its default. */
public class DefaultSettingsTransform extends SettingsV3Transform {
    public DefaultSettingsTransform(int defaultUploadRatePerMinute) {
        super(defaultUploadRatePerMinute);
    }

    @Override
    public Settings buildFromJson(TimeSource clock, JSONObject json) {
        // Example: expiry becomes now plus 3600 seconds, settings_version becomes 0, and the
        // upload rate is the constructor's value.
        return super.buildFromJson(clock, new JSONObject());
    }
}
