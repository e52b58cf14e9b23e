package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

/** Stand-in for the Google Places client: autocomplete only. */
public interface PlacesClient {
    /**
     * Only autocomplete here; the Google Places client also fetches places, photos and the current
     * place.
     */
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
