/*
 * Resolves named service definitions to JSON text and to parsed BleProfile objects, using two
 * caches keyed by the lower-cased name. findServiceDefinition fills the text cache from private
 * storage on first use, for example "thermo.json" for "Thermo". findProfile builds on it and
 * parses the text with SessionManager's mapper. register replaces a definition and drops its
 * cached profile so the next findProfile parses again. Every method locks the instance, so both
 * caches change under one lock.
 */
package com.dalbelix.kdex.managers;

import com.dalbelix.kdex.appsettings.pojo.BleProfile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import json.JsonMapper;

import timber.log.Timber;

/**
 * Stands in for the missing ServiceRegistry: the BLE profile and custom-service definitions
 * (JSON files stored in the app's private storage, named "&lt;name&gt;.json" in lower case),
 * read once and cached.
 */
public final class ServiceRegistry {
    private static ServiceRegistry instance;
    private final Map<String, String> definitions = new HashMap<>();
    private final Map<String, BleProfile> profiles = new HashMap<>();

    public static synchronized ServiceRegistry getInstance() {
        if (instance == null) instance = new ServiceRegistry();
        return instance;
    }

    /** Registers (or replaces) a definition, e.g. after downloading it. */
    public synchronized void register(String name, String json) {
        definitions.put(name.toLowerCase(Locale.ROOT), json);
        // Drops the parsed profile so findProfile cannot return one built from the old JSON.
        profiles.remove(name.toLowerCase(Locale.ROOT));
    }

    /** JSON text of the custom service definition with this name, or null. */
    public synchronized String findServiceDefinition(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        if (!definitions.containsKey(key)) {
            String json = null;
            try {
                // getInstance throws IllegalStateException before start-up; catching it makes the
                // lookup read as no definition.
                json = LocalStorageManager.getInstance().readFromFile(key + ".json");
            } catch (RuntimeException e) {
                Timber.w(e, "Service definition %s unavailable", name);
            }
            // Misses are not cached, so a file that appears later is found on a later call.
            if (json == null) return null;
            definitions.put(key, json);
        }
        return definitions.get(key);
    }

    /** The BLE profile with this name, or null when no definition exists. */
    public synchronized BleProfile findProfile(String name) {
        String key = name.toLowerCase(Locale.ROOT);
        // Uses containsKey rather than a null check on get, because null profiles are cached too.
        // A name with no definition or bad JSON returns null here without being read again.
        if (profiles.containsKey(key)) return profiles.get(key);
        String json = findServiceDefinition(key);
        BleProfile profile = null;
        if (json != null) {
            try {
                JsonMapper mapper = SessionManager.getInstance().gson;
                profile = mapper.fromJson(BleProfile.class, json);
            } catch (Exception e) {
                Timber.w(e, "Bad BLE profile %s", name);
            }
        }
        // Stores the result even when it is null, so a failure is remembered until register
        // replaces the definition.
        profiles.put(key, profile);
        return profile;
    }
}
