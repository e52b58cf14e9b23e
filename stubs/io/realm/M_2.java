package io.realm;

/**
 * Stand-in for Realm's Realm.Transaction under its minified name io.realm.M_2: the body of a write
 * transaction. The app implements it under both parameter types it was decompiled with, l(N_2)
 * and l(Realm), so each defaults to the other's body; a transaction overrides exactly one of them.
 */
public interface M_2 {
    default void l(N_2 realm) {
        l((Realm) realm);
    }

    /**
     * Realm's Transaction declares a single abstract execute(Realm). Here neither method is
     * abstract, so a lambda cannot implement this interface, and an implementation that overrides
     * neither still compiles but throws IllegalStateException from either call.
     */
    default void l(Realm realm) {
        throw new IllegalStateException(getClass().getName() + " implements neither l(N_2) nor l(Realm).");
    }
}
