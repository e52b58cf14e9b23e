package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy under its minified name io.realm.internal.C_2: the app
 * tests "instanceof C_2" on freshly built records and calls d(), which is
 * realm$injectObjectContext. RealmObjectProxy extends it, so every generated proxy is one.
 */
public interface C_2 {
    void d();
}
