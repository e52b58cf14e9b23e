/*
 * Worker-side steps for DetailViewModel. REMOVE_REALM closes realm9 when it exists. Any other
 * command rebuilds the UTC day of lastTime, looks up an ItemRecord of the device in that day,
 * moves lastTime to that record's updatedAt and posts the range load through loadEventsInRange.
 */
package app.viewmodel;

import io.realm.RealmQuery;

import app.model.realm.ItemRecord;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.ChronoLocalDateTime;

public final class ViewModelTask implements Runnable {
    static final int REMOVE_REALM = 0;
    static final int ESTABLISH_DATE = 1;

    public final int command;
    public final DetailViewModel owner;

    public ViewModelTask(DetailViewModel owner, int command) {
        this.command = command;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (command) {
            case REMOVE_REALM:
                if (owner.realm9 != null) {
                    owner.realm9.close();
                }
                break;

            default: {
                // The bounds come from lastTime before it moves, so 1970-01-02T15:00 gives 86400
                // to 172799 even if the record's updatedAt falls on another day.
                LocalDate date = LocalDate.of(owner.lastTime.getYear(),
                        owner.lastTime.getMonth(),
                        owner.lastTime.getDayOfMonth());
                LocalTime start = LocalTime.of(0, 0, 0);
                LocalTime end = LocalTime.of(23, 59, 59);
                ChronoLocalDateTime<LocalDate> localStart = LocalDateTime.of(date, start);
                ChronoLocalDateTime<LocalDate> localEnd = LocalDateTime.of(date, end);
                long startTime = localStart.toEpochSecond(ZoneOffset.ofHours(0));
                long endTime = localEnd.toEpochSecond(ZoneOffset.ofHours(0));

                RealmQuery query = owner.realm9.b0(ItemRecord.class);
                query.i("deviceId", owner.device.deviceId);
                query.b(startTime, endTime, "startTime");
                ItemRecord most = (ItemRecord) query.l();
                // With a record, lastTime moves to its updatedAt, read as UTC epoch seconds.
                if (most != null) {
                    owner.lastTime = LocalDateTime.ofEpochSecond(most.getUpdatedAt(), 0, ZoneOffset.ofHours(0));
                }
                // Always called, with or without a record, using the day computed above;
                // loadEventsInRange posts DataLoadTask command 1.
                owner.loadEventsInRange(startTime, endTime, owner.device.deviceId);
                break;
            }
        }
    }
}
