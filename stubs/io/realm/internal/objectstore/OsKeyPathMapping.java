package io.realm.internal.objectstore;

/** Stand-in for Realm's io.realm.internal.objectstore.OsKeyPathMapping: query field names, resolved per class by the query. */
public class OsKeyPathMapping {
    public final String className;

    public OsKeyPathMapping(String className) {
        this.className = className;
    }
}
