package io.realm;

/** Stand-in for a managed object handle in Realm (minified io.realm.P_2); a() is the object's row key. */
public interface P_2 {
    long a();
}
