/*
 * Keeps one record for a screen: handler2 hands each value it receives to measurementLiveData, and
 * realmInstance stays open until onCleared.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.realm.AccountRecord;
import io.realm.N_2;
import io.realm.RealmChangeListener;

/**
 * The log of one recorded session: measurement is the session's record, loaded from
 * realmInstance (SwitchRunnable kind 2); handler2 posts it to measurementLiveData each time it
 * changes.
 */
public final class LogListViewModel extends ViewModel {
    public final N_2 realmInstance = N_2.V();
    public AccountRecord measurement;
    public final MutableLiveData<AccountRecord> measurementLiveData = new MutableLiveData<>();
    /**
     * LiveData's setValue must run on the main thread, so this listener has to be called there.
     */
    public final RealmChangeListener<AccountRecord> handler2 = measurementLiveData::setValue;

    @Override
    protected void onCleared() {
        realmInstance.close();
    }
}
