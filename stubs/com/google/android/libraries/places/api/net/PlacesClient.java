package com.google.android.libraries.places.api.net;

import tasks.ResultTask;

/** Stand-in for the Google Places client: autocomplete only. */
public interface PlacesClient {
    ResultTask findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
