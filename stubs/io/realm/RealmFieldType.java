package io.realm;

/** Stand-in for Realm's io.realm.RealmFieldType: the column types the in-memory store keeps. */
public enum RealmFieldType {
    /**
     * Far fewer types than Realm's enum, which also has DATE and FLOAT.
     */
    INTEGER, BOOLEAN, STRING, BINARY, DOUBLE, OBJECT, LIST, LINKING_OBJECTS, INTEGER_LIST, STRING_LIST
}
