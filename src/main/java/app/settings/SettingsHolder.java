/*
 * Gson-mapped holder: the JSON keys customSettings and info fill the private fields, and info
 * holds a first name and a last name.
 */
package app.settings;

import app.data.EventEntry;

import com.google.gson.annotations.SerializedName;

public class SettingsHolder {
    @SerializedName("customSettings")
    private EventEntry mCustomSettings;

    @SerializedName("info")
    private UserInfo mInfo;

    public class UserInfo {
        @SerializedName("firstName")
        private String mFirstName;

        @SerializedName("lastName")
        private String mLastName;
    }
}
