package io.realm;

/** Stand-in for Realm's io.realm.RealmObject, the base class of the model classes; everything is in m0, its minified name. */
public abstract class RealmObject extends m0 {
}
