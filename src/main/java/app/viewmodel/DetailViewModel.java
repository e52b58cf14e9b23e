/*
 * Detail view of a device's samples that keeps selectedIds alongside dataList. reload marks each
 * DetailedEntry as open when its startIndex is selected, postCurrentLog copies the selection into
 * currentLog's attachments, and cleanup and onCleared post ViewModelTask commands to the worker.
 */
package app.viewmodel;

import android.app.Application;

import io.realm.RealmList;

import java.util.List;

import model2.DetailedEntry;

import org.threeten.bp.LocalDateTime;

public final class DetailViewModel extends BaseSampleViewModel {

    public DetailViewModel(Application app, String deviceId, LocalDateTime time) {
        super(app, deviceId, time);
    }

    @Override
    public final void reload() {
        List items = (List) dataList.d();
        for (DetailedEntry item : (List<DetailedEntry>) items) {
            item.open = selectedIds.contains(item.startIndex);
        }
        dataList.k(items);
        busyState.k(Boolean.FALSE);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Closing realm9 is posted before quitSafely, so it runs on the worker thread before that
        // thread stops.
        workerHandler.post(new ViewModelTask(this, ViewModelTask.REMOVE_REALM));
        workerThread.quitSafely();
    }

    @Override
    public final void postCurrentLog() {
        // A new RealmList replaces the old attachments, so the log holds exactly the current
        // selection and none from earlier.
        currentLog.setAttachments(new RealmList());
        currentLog.getAttachments().addAll(selectedIds);
        super.postCurrentLog();
    }

    @Override
    public final void cleanup() {
        // ESTABLISH_DATE lands in ViewModelTask's default branch, which recomputes the day and
        // then calls loadEventsInRange.
        workerHandler.post(new ViewModelTask(DetailViewModel.this, ViewModelTask.ESTABLISH_DATE));
    }

    /**
     * Uses the four-argument DataLoadTask constructor, which always runs command 1.
     */
    public final void loadEventsInRange(long startTime, long endTime, String deviceId) {
        workerHandler.post(new DataLoadTask(this, startTime, endTime, deviceId));
    }

}
