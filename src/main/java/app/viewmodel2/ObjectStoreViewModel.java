/*
 * ViewModel that owns an IndexedStore and empties it in onCleared by nulling the value slots and
 * resetting count and hasRemovals.
 */
package app.viewmodel2;

import app.collection.IndexedStore;

import androidx.lifecycle.ViewModel;

public final class ObjectStoreViewModel extends ViewModel {
    public final IndexedStore store = new IndexedStore();
    public static final StoreCompanion companion = new StoreCompanion(0);

    @Override
    public final void onCleared() {
        IndexedStore items = this.store;
        int size = items.size();
        if (size > 0) {
            // a non-empty store fails here
            com.google.android.libraries.places.internal.b_2.s(items.valueAt(0));
            // throw null raises a NullPointerException, so only a store of size 0 reaches the
            // reset loop below.
            throw null;
        }
        int count = items.count;
        Object[] values = items.values;
        // Nulling each slot up to count drops the references the array still holds.
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        items.count = 0;
        items.hasRemovals = false;
    }
}
