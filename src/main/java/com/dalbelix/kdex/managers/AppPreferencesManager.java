/*
 * Process-wide singleton over the app's shared preferences, built lazily from the application
 * component's preference holder and JSON mapper. Scalar settings are read with fixed defaults.
 * String lists are stored as JSON text under a key and decoded back through TypeToken subclasses.
 */
package com.dalbelix.kdex.managers;

import com.google.gson.reflect.TypeToken;
import com.dalbelix.kdex.application.BaseApplication;

import di.AppComponent;

import json.JsonMapper;
import json.JsonWriteException;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class AppPreferencesManager {

    public static AppPreferencesManager instance;

    public PreferenceHolder preferences;

    public JsonMapper gson;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     * BaseApplication.component must already be set.
     */
    public static synchronized AppPreferencesManager getInstance() {
        if (instance == null) {
            AppPreferencesManager manager = new AppPreferencesManager();

            AppComponent appComponent = BaseApplication.component;
            manager.preferences = (PreferenceHolder) appComponent.preferenceHolderProvider.get();
            manager.gson = (JsonMapper) appComponent.gsonProvider.get();

            instance = manager;
        }
        return instance;
    }

    public final boolean is24HourFormat() {
        // Returns false when the key has never been written.
        return preferences.sharedPreferences.getBoolean("is_time_format_24", false);
    }

    public final int getUnitsOfMeasureIndex() {
        // An unset key reads as 1; DataExporter picks unit names by this index (0, 1 or 2).
        return preferences.sharedPreferences.getInt("units_of_measure_idx", 1);
    }

    public final List<String> getRecentLocations() {
        JsonMapper gson = this.gson;
        // A missing key yields null, which is passed to the mapper; any null result becomes a new
        // empty list, so callers never get null.
        String string = preferences.sharedPreferences.getString("recent_locations", null);
        Type type = new AppPreferencesManager$1().getType();
        List<String> list = (List<String>) gson.fromJson(string, TypeToken.get(type));
        return list == null ? new ArrayList() : list;
    }

    public final boolean shouldDisplaySessionWarning() {
        // Defaults to true, so the warning stays on until false is stored.
        return preferences.sharedPreferences.getBoolean("session_in_progress_display_warning", true);
    }

    /**
     * The user's answer on the session prompts (the preferences' "Prompts" row): 0 not chosen yet
     * (nothing stored), 1 allowed (shown), 2 denied (turned off).
     */
    public final int currentStatus() {
        // contains tells an unset key apart from a stored true, which the getter's default would
        // otherwise hide.
        if (!preferences.sharedPreferences.contains("session_in_progress_display_warning")) {
            return 0;
        }
        return shouldDisplaySessionWarning() ? 1 : 2;
    }

    public final List<String> getWifiNetworks() {
        JsonMapper gson = this.gson;
        String string = preferences.sharedPreferences.getString("wifi_networks", null);
        Type type = new AppPreferencesManager$2().getType();
        List<String> list = (List<String>) gson.fromJson(string, TypeToken.get(type));
        return list == null ? new ArrayList<>() : list;
    }

    public final void setWifiNetworks(List<String> list) {
        JsonMapper gson = this.gson;
        // Serialised using the list's runtime class rather than a TypeToken.
        Class<?> cls = list.getClass();
        StringWriter out = new StringWriter();
        try {
            gson.toJson(list, cls, gson.newJsonWriter(out));
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked as JsonWriteException, so callers need
            // no try block.
            throw new JsonWriteException(e);
        }
        String json = out.toString();
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // getWifiNetworks reads the same key.
        preferences.sharedPreferences.edit().putString("wifi_networks", json).apply();
    }


}
