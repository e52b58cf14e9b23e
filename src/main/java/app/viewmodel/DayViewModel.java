/*
 * Day view of one device's samples. The constructor turns the given time into that day's bounds at
 * offset zero and keeps 23:59:59 of the day as lastTime. It then posts three steps to
 * workerHandler in order: TaskDispatcher 7, the single-record load (DataLoadTask 0) and
 * DataLoadTask 2. reload, cleanup and onCleared each post a TimeRangeTask variant.
 */
package app.viewmodel;

import android.app.Application;

import app.camera.TaskDispatcher;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;

public final class DayViewModel extends BaseSampleViewModel {
    /**
     * DataLoadTask command 0 registers this listener on the record it loads.
     */
    public final UpdateListener refreshListener = new UpdateListener(this, 1);
    public final long startTime;
    public final long endTime;

    public DayViewModel(Application app, String deviceId, LocalDateTime time) {
        super(app, deviceId, time);

        LocalDate date = LocalDate.of(time.getYear(), time.getMonth(), time.getDayOfMonth());
        LocalTime start = LocalTime.of(0, 0, 0);
        LocalTime end = LocalTime.of(23, 59, 59);
        // Both bounds are epoch seconds at offset zero, so 1970-01-02T15:00 gives 86400 and
        // 172799.
        startTime = LocalDateTime.of(date, start).toEpochSecond(ZoneOffset.ofHours(0));
        lastTime = LocalDateTime.of(date, end);
        endTime = lastTime.toEpochSecond(ZoneOffset.ofHours(0));

        workerHandler.post(new TaskDispatcher(this, 7));

        loadEvents(startTime, endTime, deviceId);
        workerHandler.post(new DataLoadTask(this, deviceId, startTime, endTime, 2));
    }

    @Override
    public final androidx.lifecycle.D_2 getDataList() {
        return dataList;
    }

    @Override
    public final void reload() {
        workerHandler.post(new TimeRangeTask(this, 2));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Posted before quitSafely, which still runs messages already due, so this task runs
        // before the worker thread stops.
        workerHandler.post(new TimeRangeTask(this, 0));
        workerThread.quitSafely();
    }

    @Override
    public final void cleanup() {
        workerHandler.post(new TimeRangeTask(this, 1));
    }

    public final void loadEvents(long start, long end, String deviceId) {
        workerHandler.post(new DataLoadTask(this, deviceId, start, end, 0));
    }

}
