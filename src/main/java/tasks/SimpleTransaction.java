/*
 * Runs inside a write transaction that Realm opens for the caller; any kind other than 1 does
 * nothing.
 */
package tasks;

import app.model.realm.ListHolderRecord;

import io.realm.Realm;

/**
 * A small write transaction chosen by kind. Kind 1 (the location picker's "delete saved addresses"
 * confirmation) empties the stored list of saved addresses; there is nothing to do when no list is
 * stored.
 */
public final class SimpleTransaction implements Realm.Transaction {
    public final int kind;

    public SimpleTransaction(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        if (kind == 1) {
            // findFirst gives null when no record is stored; only the first record's list is ever
            // cleared.
            ListHolderRecord holder = realm.where(ListHolderRecord.class).findFirst();
            if (holder != null && holder.getItems() != null) {
                holder.getItems().clear();
            }
        }
    }
}
