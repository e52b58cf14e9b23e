package io.realm.internal;

import java.util.Set;

/**
 * Stand-in for Realm's ObjectChangeSet (minified io.realm.internal.q_2): what one transaction did to
 * one object. a(name) is isFieldChanged; names are the stored field names.
 */
public final class q_2 {
    private final boolean deleted;
    private final Set<String> changedFields;

    public q_2(boolean deleted, Set<String> changedFields) {
        this.deleted = deleted;
        this.changedFields = changedFields;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean a(String fieldName) {
        return changedFields.contains(fieldName);
    }
}
