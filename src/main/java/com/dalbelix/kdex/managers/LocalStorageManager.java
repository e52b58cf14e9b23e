/*
 * Reads text files from the app's private storage and hands out the app's JSON mapper. The single
 * instance is built lazily from SessionManager's weak activity reference and its gson mapper, so
 * getInstance fails until that reference is set and still alive. readFromFile streams a whole file
 * into a string and turns a missing or unreadable file into null.
 */
package com.dalbelix.kdex.managers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import json.JsonMapper;

import timber.log.Timber;

/**
 * Stands in for the missing LocalStorageManager: reads the app's private files (settings JSON
 * stored by the app) and offers the shared JSON mapper.
 */
public final class LocalStorageManager {
    private static LocalStorageManager instance;

    /** The application context. */
    public final Context context;
    public final JsonMapper jsonParser;

    private LocalStorageManager(Context context, JsonMapper jsonParser) {
        this.context = context;
        this.jsonParser = jsonParser;
    }

    /** Needs SessionManager's application reference to be set (done at start-up). */
    public static synchronized LocalStorageManager getInstance() {
        if (instance == null) {
            SessionManager session = SessionManager.getInstance();
            WeakReference ref = session.activityRef;
            Context app = ref == null ? null : (Context) ref.get();
            // Throws instead of caching a null context, so a later call retries once the reference
            // is set.
            if (app == null) throw new IllegalStateException("Application context not set");
            // Keeps the application context rather than the referenced one, so the cached instance
            // does not hold on to an activity.
            instance = new LocalStorageManager(app.getApplicationContext(), session.gson);
        }
        return instance;
    }

    /** Contents of the private file, or null when it does not exist or cannot be read. */
    public String readFromFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        // try-with-resources closes the reader and the file stream on every path, including both
        // catches.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.openFileInput(fileName)))) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) > 0) sb.append(buf, 0, n);
            // An existing empty file gives an empty string, not null.
            return sb.toString();
        } catch (FileNotFoundException e) {
            Timber.d("File %s not found in local storage", fileName);
            return null;
        } catch (IOException e) {
            Timber.w(e, "Could not read %s", fileName);
            return null;
        }
    }
}
