/*
 * Day view of one device's logs. A data change picks the day from the snap time, or from startTime
 * when there is none. It moves the snap to the first log stored for that day and reloads the range
 * through a DispatchRunnable posted to handler2. loadData only records its arguments in
 * savedState.
 */
package app.viewmodel;

import android.app.Application;

import app.camera.DispatchRunnable;
import app.model.realm.ItemRecord;
import io.realm.RealmQuery;
import io.realm.v0_2;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;

public final class DayLogViewModel extends GraphViewModel {
    public final androidx.lifecycle.SavedStateHandle savedState;
    public v0_2 realm8;

    public DayLogViewModel(Application app, androidx.lifecycle.SavedStateHandle savedState) {
        super(app, savedState);
        this.savedState = savedState;
    }

    @Override
    public final void onRangeChanged(LocalDateTime snapped, LocalDateTime end, String deviceId) {
        handler2.post(new DispatchRunnable(this, snapped, end, deviceId, 1));
    }

    @Override
    public final void onDataChanged() {
        // The bounds are 00:00:00 and 23:59:59 of that day as UTC epoch seconds, so e - s is
        // always 86399.
        LocalDateTime refTime = snapTime != null ? snapTime : startTime;
        LocalDate day = LocalDate.of(refTime.getYear(), refTime.getMonth(), refTime.getDayOfMonth());
        LocalDateTime start = LocalDateTime.of(day, LocalTime.of(0, 0, 0));
        LocalDateTime end = LocalDateTime.of(day, LocalTime.of(23, 59, 59));
        long s = start.toEpochSecond(ZoneOffset.ofHours(0));
        long e = end.toEpochSecond(ZoneOffset.ofHours(0));

        RealmQuery query = realmInstance.b0(ItemRecord.class);
        query.i("deviceId", device.deviceId);
        query.b(s, e, "startTime");
        ItemRecord first = (ItemRecord) query.l();

        // The snap moves to the first matching log's updatedAt, read as UTC seconds. With no log
        // on the day it stays, and the range is still reloaded.
        if (first != null) {
            snapTime = LocalDateTime.ofEpochSecond(first.getUpdatedAt(), 0, ZoneOffset.ofHours(0));
        }
        // The range handed on runs from the snap to startTime.
        onRangeChanged(snapTime, startTime, device.deviceId);
    }

    @Override
    public final void loadData(String deviceId, LocalDateTime from, LocalDateTime to, int fieldNameCode, int fieldUnitCode) {
        // Nothing loads here; the values wait under these keys in savedState.
        savedState.set("deviceId", deviceId);
        savedState.set("snapTime", from);
        savedState.set("endTime", to);
        savedState.set("fieldNameCode", fieldNameCode);
        savedState.set("fieldUnitCode", fieldUnitCode);
    }
}
