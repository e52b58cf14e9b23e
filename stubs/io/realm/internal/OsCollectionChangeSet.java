package io.realm.internal;

import io.realm.C_2;

/**
 * Stand-in for Realm's io.realm.internal.OsCollectionChangeSet: the index ranges deleted (a),
 * inserted (b) and changed (c) in a collection by one transaction.
 */
public class OsCollectionChangeSet implements C_2 {
    private final C_2.Range[] deletions;
    private final C_2.Range[] insertions;
    private final C_2.Range[] changes;

    /**
     * The getters hand back these same arrays on every call, whereas Realm builds new Range arrays
     * from native data each time.
     */
    public OsCollectionChangeSet(C_2.Range[] deletions, C_2.Range[] insertions, C_2.Range[] changes) {
        this.deletions = deletions;
        this.insertions = insertions;
        this.changes = changes;
    }

    @Override
    public C_2.Range[] a() {
        return deletions;
    }

    @Override
    public C_2.Range[] b() {
        return insertions;
    }

    @Override
    public C_2.Range[] c() {
        return changes;
    }
}
