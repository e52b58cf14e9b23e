/*
 * Pairs an owner with the ObjectStoreViewModel held in the given store, made through
 * ObjectStoreViewModel.companion.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.t_2;

/**
 * The store of a lifecycle owner (as a loader manager): the owner and its ObjectStoreViewModel,
 * kept in the owner's ViewModelStore so that it outlives configuration changes.
 */
public final class ViewModelHolder {
    public final t_2 owner;
    public final ObjectStoreViewModel viewModel;

    public ViewModelHolder(t_2 owner, ViewModelStore store) {
        this.owner = owner;
        // The provider returns the instance already in store when there is one, so holders built
        // on the same store share one view model.
        this.viewModel = new ViewModelProvider(store, ObjectStoreViewModel.companion).get(ObjectStoreViewModel.class);
    }
}
