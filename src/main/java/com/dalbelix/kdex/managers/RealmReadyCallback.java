/*
 * A single-method callback that a waiter implements to continue once the Realm is ready.
 */
package com.dalbelix.kdex.managers;

/** Stands in for the missing RealmReadyCallback: told when a Realm has reached the awaited version. */
public interface RealmReadyCallback {
    void onReady();
}
