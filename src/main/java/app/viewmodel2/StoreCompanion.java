/*
 * Supplies ObjectStoreViewModel to a ViewModelProvider. modelClass is never read, so every call
 * makes a fresh instance, which the provider then keeps in its store.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * The factory of ObjectStoreViewModel (kind 0), by which a ViewModelHolder finds or makes the
 * store of its owner.
 */
public final class StoreCompanion implements ViewModelProvider.Factory {
    public final int kind;

    public StoreCompanion(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ObjectStoreViewModel();
    }
}
