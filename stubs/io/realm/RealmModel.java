package io.realm;

/** Stand-in for Realm's io.realm.RealmModel: the marker of model classes. */
public interface RealmModel extends j0_2 {
}
