package io.realm;

/**
 * Stand-in for Realm's RealmModel under its minified name io.realm.j0_2 (the type the app's object
 * listeners receive). RealmModel extends it, so every model object is one.
 */
public interface j0_2 {
}
