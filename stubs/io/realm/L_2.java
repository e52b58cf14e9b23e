package io.realm;

import io.realm.exceptions.RealmException;

/**
 * Stand-in for Realm's Realm.Transaction.OnError under its minified name io.realm.L_2. The app's
 * implementation declares no method, so a failure it receives is rethrown as Realm does when no
 * error callback handles it.
 */
public interface L_2 {
    /**
     * Realm's Transaction.OnError declares onError as abstract, so every implementation must
     * supply it; here a default body throws RealmException instead.
     */
    default void onError(Throwable error) {
        throw new RealmException("Async transaction failed", error);
    }
}
