package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.internal.LocalPlacesClient;

/**
 * Stand-in for Google Places (not served here). initialize keeps the API key; createClient gives a
 * client that searches the small list of places shipped with this stand-in.
 */
public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        // Gives a client that searches a fixed local list; the Google Places client sends each
        // request to the Places web service instead.
        return new LocalPlacesClient();
    }
}
