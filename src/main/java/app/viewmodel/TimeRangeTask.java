/*
 * A Runnable that wraps three jobs for a DayViewModel, chosen by kind. Kind 0 calls i() on
 * currentLog and closes realm9. Kind 1 loads the events of the day of endTime for the owner's
 * device. Any other kind runs AppContextHelper kind 5 as a transaction on realm9. Kinds 1 and 2
 * need realm9 open, so neither may run after kind 0.
 */
package app.viewmodel;

import app.camera.AppContextHelper;
import app.model.realm.ItemRecord;
import device.DeviceConnection;
import io.realm.BaseRealm;
import io.realm.RealmQuery;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;

public final class TimeRangeTask implements Runnable {

    public final int kind;
    public final DayViewModel owner;

    public TimeRangeTask(DayViewModel viewModel, int i) {
        this.kind = i;
        this.owner = viewModel;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                BaseSampleViewModel viewModel1 = owner;
                viewModel1.currentLog.i();
                BaseRealm realm = viewModel1.realm9;
                if (realm != null) {
                    realm.close();
                }
                return;
            } case 1: {
                DayViewModel viewModel2 = owner;
                LocalDateTime startTime;
                // whole-day range of the selected end date
                LocalDate date = LocalDate.of(((BaseSampleViewModel) viewModel2).endTime.getYear(), ((BaseSampleViewModel) viewModel2).endTime.getMonth(), ((BaseSampleViewModel) viewModel2).endTime.getDayOfMonth());
                LocalTime time = LocalTime.of(0, 0, 0);
                LocalTime time2 = LocalTime.of(23, 59, 59);
                LocalDateTime start = LocalDateTime.of(date, time);
                LocalDateTime end = LocalDateTime.of(date, time2);
                // Both bounds are read at offset zero. From 00:00:00 to 23:59:59, endSeconds is
                // startSeconds plus 86399.
                long startSeconds = start.toEpochSecond(ZoneOffset.ofHours(0));
                long endSeconds = end.toEpochSecond(ZoneOffset.ofHours(0));

                RealmQuery<ItemRecord> recordRealmQuery = viewModel2.realm9.b0(ItemRecord.class);
                DeviceConnection deviceInfo = viewModel2.device;
                recordRealmQuery.i("deviceId", deviceInfo.serial);
                recordRealmQuery.b(startSeconds, endSeconds, "startTime");
                // Holds the query's one result, or null when the device has no ItemRecord starting
                // that day.
                ItemRecord session = (ItemRecord) recordRealmQuery.l();
                // The event window ends at this session's updatedAt when there is one, else at the end of the day.
                startTime = session != null ? LocalDateTime.ofEpochSecond(session.getUpdatedAt(), 0, ZoneOffset.ofHours(0)) : end;
                // lastTime records the same window end passed to loadEvents.
                viewModel2.lastTime = startTime;
                viewModel2.loadEvents(startSeconds, startTime.toEpochSecond(ZoneOffset.ofHours(0)), deviceInfo.serial);
                return;
            } default: {
                BaseSampleViewModel viewModel3 = owner;
                viewModel3.realm9.S(new AppContextHelper(viewModel3, 5));
            }
        }
    }
}
