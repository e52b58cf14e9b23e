/*
 * Shows and edits one stored snapshot of a device. loadData builds rows from the first reading set
 * of session, ordered by each quantity's cached position. The location, city, note and name edits
 * change session's description and mark dirty. saveChanges writes those edits into the stored
 * snapshot in a realm10 transaction. Share and PDF export are posted to handler, and onCleared
 * calls i() on the followed snapshot, quits the worker thread and closes realm10.
 */
package app.viewmodel;

import android.app.Application;
import android.os.HandlerThread;

import app.realmtasks.IndexedRunnable;
import app.camera.TaskDispatcher;
import app.model.realm.EventItemSingle;
import app.model.realm.LocationRecord;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.DataCacheManager;
import com.dalbelix.kdex.managers.PageFlags;
import com.dalbelix.kdex.managers.SessionManager;
import io.realm.RealmList;
import app.loader.TimeFormatter;
import com.dalbelix.kdex.managers.SharedStateHolder;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import readings.AlertList;
import thermal.units.MeasurementUnits;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public final class SnapshotViewModel extends BaseMeasurementViewModel {

    public long lastUpdate;
    public EventItemSingle session;
    /**
     * The managed snapshot the change listener is attached to; onCleared calls i() on it.
     */
    public EventItemSingle backgroundRealm;
    public androidx.lifecycle.D_2 itemsLiveData;
    public SessionManager deviceManager;

    /**
     * Leaves repository, session, itemsLiveData and realm10 unset; only the three-argument
     * constructor prepares them.
     */
    public SnapshotViewModel(Application application) {
        super(application);
    }

    /**
     * The stored snapshot of the device at snapTime (epoch seconds read at UTC), followed on the
     * main thread: UpdateListener kind 0 copies it into session and posts it on record each time it
     * loads or changes.
     */
    public SnapshotViewModel(Application application, String deviceAddress, LocalDateTime snapTime) {
        super(application);
        this.repository = SharedStateHolder.getInstance().findByName(deviceAddress);
        this.deviceManager = SessionManager.getInstance();
        this.itemsLiveData = new androidx.lifecycle.D_2();
        this.realm10 = io.realm.N_2.V();
        // snapTime is converted at UTC, the same offset getTitle uses to turn it back into a date
        // and time.
        this.backgroundRealm = realm.b0(EventItemSingle.class).i("deviceId", deviceAddress)
                .h("snapTime", snapTime.toEpochSecond(ZoneOffset.UTC)).m();
        UpdateListener listener = new UpdateListener(this, 0);
        io.realm.m0.e(backgroundRealm, (object, changes) -> listener.onChange(object));
    }

    @Override
    public final String getTitle() {
        // Epoch seconds with zero nanoseconds at UTC, formatted between the snapshot label and the
        // export suffix.
        LocalDateTime snapTime = LocalDateTime.ofEpochSecond(this.session.getSnapTime(), 0, ZoneOffset.UTC);
        return getApplication().getString(R.string.snapshot_label)
                + String.format(getApplication().getString(R.string.date_time_format), TimeFormatter.formatDate(snapTime),
                        TimeFormatter.formatTime(snapTime))
                + getApplication().getString(R.string.export_signature_suffix);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // backgroundRealm (the followed snapshot) and realm10 are used as if they were always set.
        this.backgroundRealm.i();
        HandlerThread thread = this.thread;
        if (thread != null) {
            thread.quitSafely();
        }
        this.realm10.close();
    }

    @Override
    public final String getSubtitle() {
        return String.format(getApplication().getString(R.string.date_and_location), this.repository.name);
    }

    @Override
    public final void loadData() {
        TreeMap items = new TreeMap<>();
        DataCacheManager c = DataCacheManager.getInstance();

        // Cached page flags for this device, keyed by quantityId.
        HashMap<Integer, PageFlags> map = c.getEntriesFor(this.repository.serial);

        // only the first snapshot of the session is shown
        AlertList dataSnapshot = (AlertList) com.bumptech.glide.d_2.r(this.session).get(0);
        for (MeasurementUnits quantity : (ArrayList<MeasurementUnits>) dataSnapshot.getAll()) {
            if (!quantity.isValid()) {
                continue;
            }
            // Quantities with no cached entry are skipped. info.count is the TreeMap key, so rows
            // come out in ascending count order, and of two quantities with the same count only
            // the later one stays.
            PageFlags info = map.get(quantity.quantityId);
            if (info != null) {
                int pos = info.count;
                // Quantities already in pendingItems are built as pending rows.
                boolean isPending = this.pendingItems.contains(quantity.quantityId);
                items.put(pos, buildRow(quantity, isPending, getApplication(), manager.getUnitsOfMeasureIndex(), quantity.getBlueName()));
            }
        }
        this.itemsLiveData.j(new ArrayList<>(items.values()));
    }

    @Override
    public final void applyEdit(LocationRecord location) {
        this.currentMeasurement.j(location);
        this.session.getDesc().setLocation(location);
        this.dirty.j(true);
    }

    @Override
    public final void saveChanges() {
        EventItemSingle current = this.session;
        // session gets a fresh RealmList holding pendingItems, so the transaction below copies
        // exactly the pending set.
        current.setSelectedFnCodes(new RealmList());
        current.getSelectedFnCodes().addAll(this.pendingItems);
        // A snapshot has no primary key: the stored one of the same device and time takes the
        // edited profile, shown quantities and the photos the screen lists (selectedItems); dirty
        // is cleared once it is written.
        this.realm10.S((io.realm.Realm.Transaction) realm -> {
            EventItemSingle stored = (EventItemSingle) realm.b0(EventItemSingle.class)
                    .i("deviceId", current.getDeviceId()).h("snapTime", current.getSnapTime()).l();
            app.camera.AppContextHelper.copyProfile(current.getDesc(), stored.getDesc());
            stored.getSelectedFnCodes().clear();
            stored.getSelectedFnCodes().addAll(current.getSelectedFnCodes());
            stored.getPhotos().clear();
            // The stored photos are replaced by the current value of selectedItems, which must
            // hold a List.
            stored.getPhotos().addAll((List) this.selectedItems.d());
            this.dirty.k(false);
        });
    }

    @Override
    public final void shareData() {
        List<EventItemSingle> list = new ArrayList<>();
        list.add(this.session);
        // IndexedRunnable kind 16 gets a one-item list, so only this snapshot is shared.
        this.handler.post(new IndexedRunnable(16, this, list));
    }

    @Override
    public final void exportPdfReport() {
        this.handler.post(new TaskDispatcher(this, 5));
    }

    @Override
    public final void updateCity(String city) {
        // The description's location must already exist, since setCity is called on it directly.
        this.session.getDesc().getLocation().setCity(city);
        this.dirty.j(true);
    }

    @Override
    public final void updateNote(String note) {
        this.session.getDesc().setNotes(note);
        this.dirty.j(true);
    }

    @Override
    public final void updateName(String name) {
        this.session.getDesc().setDisplayName(name);
        this.dirty.j(true);
    }
}
