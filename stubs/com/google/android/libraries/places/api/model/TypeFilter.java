package com.google.android.libraries.places.api.model;

/** Stand-in for the Google Places type filter; ADDRESS asks for places with a precise address. */
public enum TypeFilter {
    /**
     * Only ADDRESS here; Google Places also defines CITIES, ESTABLISHMENT, GEOCODE and REGIONS.
     */
    ADDRESS
}
