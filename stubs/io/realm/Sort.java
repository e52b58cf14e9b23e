package io.realm;

/** Stand-in for Realm's io.realm.Sort. R8 passes it to the app's sort calls as ordinal + 1 (1 ascending, 2 descending). */
public enum Sort {
    ASCENDING, DESCENDING;

    static Sort fromCode(int code) {
        if (code == 1) {
            return ASCENDING;
        } else if (code == 2) {
            return DESCENDING;
        }
        throw new IllegalArgumentException("Unknown sort order " + code);
    }
}
