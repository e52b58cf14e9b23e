/*
 * Declares one request for a fixed JSON resource path, with the response read as an EventEntry.
 */
package app.network;

import app.annotation.GetPath;
import app.data.EventEntry;
import app.http.ApiCall;

public interface SettingsApi {
    @GetPath("NK_APP_RESOURCES/360024_LINK_WEATHER/355226_NailAppSettings.json")
    ApiCall<EventEntry> fetchSettings();
}
