package com.google.android.libraries.places.api.net;

import tasks.ObservableTask;

/** Stand-in for the Google Places client: autocomplete only. */
public interface PlacesClient {
    ObservableTask findAutocompletePredictions(FindAutocompletePredictionsRequest request);
}
