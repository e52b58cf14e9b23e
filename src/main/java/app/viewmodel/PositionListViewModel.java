/*
 * Lists stored MetricRecords keyed on position and maps them into display rows through ItemMapper
 * kind 0; sortedItems holds the mapped result. It opens two Realm instances: realm11 for the
 * PreferenceRecord and the holder's DataListBase realm for the records. onCleared closes both and
 * calls i() on the settings record.
 */
package app.viewmodel;

import android.app.Application;

import app.alerts2.SettingsChangeListener;
import app.data.realm.DataListBase;
import app.holder.MultiTypeHolder;
import app.model.realm.MetricRecord;
import app.model.realm.PreferenceRecord;
import chain.ChainLink;
import io.realm.BaseRealm;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;

public final class PositionListViewModel extends ReadingsViewModel {

    public final PreferenceRecord settings;
    public final Realm realm11;
    public final ArrayList listeners;
    public androidx.lifecycle.D_2 sortedItems;
    public RealmResults positionResults;
    public final MultiTypeHolder deviceHolder;

    public PositionListViewModel(Application application) {
        super(application);
        this.deviceHolder = new MultiTypeHolder(16);
        this.sortedItems = new androidx.lifecycle.D_2();
        this.listeners = new ArrayList<>();

        // Two separate instances are opened; refreshPositions reads through the holder's realm, so
        // it must run after that one is set.
        this.realm11 = Realm.V();
        ChainLink link = (DataListBase) this.deviceHolder.value;
        link.realm = Realm.V();

        refreshPositions();
        this.settings = (PreferenceRecord) this.realm11.b0(PreferenceRecord.class).l();

        // SettingsChangeListener kind 1 is attached only when a PreferenceRecord exists; onCleared
        // makes the matching null check.
        SettingsChangeListener managerListener = new SettingsChangeListener(this, 1);
        if (this.settings != null) {
            RealmObject.e(this.settings, managerListener);
        }
    }

    public final void refreshPositions() {
        androidx.lifecycle.D_2 itemsLiveData = new androidx.lifecycle.D_2();
        this.positionResults = ((Realm) ((DataListBase) this.deviceHolder.value).realm).b0(MetricRecord.class).j().j(1, "position");
        itemsLiveData.j(this.positionResults);
        // Each call replaces sortedItems with a new LiveData, so observers of the previous object
        // receive no further data.
        this.sortedItems = androidx.lifecycle.W_2.a(itemsLiveData, new ItemMapper(this, 0));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        if (this.settings != null) {
            this.settings.i();
        }
        BaseRealm realm = (Realm) ((DataListBase) this.deviceHolder.value).realm;
        if (realm != null) {
            realm.close();
        }
        this.realm11.close();
    }
}
