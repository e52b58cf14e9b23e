package com.google.android.libraries.places.internal;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The Google Places stand-in's client: it searches a small list of cities shipped here. A place
 * matches when a word of its name or address starts with the query (ignoring case) and, if the
 * request names a country, it lies in that country. The task it returns is already complete.
 */
public final class LocalPlacesClient implements PlacesClient {
    /** id, name, rest of the address, country code, latitude, longitude. */
    static final Object[][] PLACES = {
        {"local:new-york", "New York", "NY, USA", "US", 40.7128, -74.0060},
        {"local:los-angeles", "Los Angeles", "CA, USA", "US", 34.0522, -118.2437},
        {"local:chicago", "Chicago", "IL, USA", "US", 41.8781, -87.6298},
        {"local:houston", "Houston", "TX, USA", "US", 29.7604, -95.3698},
        {"local:phoenix", "Phoenix", "AZ, USA", "US", 33.4484, -112.0740},
        {"local:toronto", "Toronto", "ON, Canada", "CA", 43.6532, -79.3832},
        {"local:london", "London", "UK", "GB", 51.5074, -0.1278},
        {"local:paris", "Paris", "France", "FR", 48.8566, 2.3522},
        {"local:berlin", "Berlin", "Germany", "DE", 52.5200, 13.4050},
        {"local:madrid", "Madrid", "Spain", "ES", 40.4168, -3.7038},
        {"local:tokyo", "Tokyo", "Japan", "JP", 35.6762, 139.6503},
        {"local:sydney", "Sydney", "NSW, Australia", "AU", -33.8688, 151.2093},
    };

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // The type filter and session token are never read and nothing goes over the network;
        // Google Places applies the filter on its service.
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        String country = request.getCountry();
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Object[] place : PLACES) {
            String fullText = place[1] + ", " + place[2];
            boolean inCountry = country == null || country.isEmpty() || country.equalsIgnoreCase((String) place[3]);
            if (inCountry && !query.isEmpty() && wordStartsWith(fullText, query)) {
                predictions.add(new AutocompletePrediction((String) place[0], (String) place[1], fullText, query));
            }
        }
        // The task is already complete when returned, unlike the Google Places client, whose task
        // completes only after the service replies.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    private static boolean wordStartsWith(String text, String query) {
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        for (int i = lowerText.indexOf(lowerQuery); i >= 0; i = lowerText.indexOf(lowerQuery, i + 1)) {
            if (i == 0 || !Character.isLetterOrDigit(lowerText.charAt(i - 1))) {
                return true;
            }
        }
        return false;
    }
}
