/*
 * A plain mutable flag holder that all AmbientDataTask runs share.
 */
package com.dalbelix.kdex.service;

/** Sends readings to the Ambient Weather service; isUploading is set while a request is in flight. */
public final class WeatherSyncService {
    public boolean isUploading;
}
