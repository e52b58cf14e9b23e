package app.settings;

import app.data.EventEntry;

import app.json.JsonKey;

public class SettingsHolder {
    @JsonKey("customSettings")
    private EventEntry mCustomSettings;

    @JsonKey("info")
    private UserInfo mInfo;

    /**
     * Non-static inner class: each UserInfo needs an enclosing SettingsHolder instance.
     */
    public class UserInfo {
        @JsonKey("firstName")
        private String mFirstName;

        @JsonKey("lastName")
        private String mLastName;
    }
}
