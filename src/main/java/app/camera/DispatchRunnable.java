/*
 * Carries one deferred operation as a receiver plus up to three arguments in untyped fields, so
 * one Runnable class serves several unrelated callers. run switches on kind and casts first
 * through fourth to the types that branch needs. The creator must put matching objects in matching
 * slots, because a mismatch fails with ClassCastException only when run executes. Branches submit
 * a capture, build day-log graph and list data, run a retry handler into a completer, release a
 * preview surface, schedule an event on a transport backend, close a session with its surface, and
 * relay three capture callbacks.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import backends.Backend;

import camera.CaptureOptions;

import com.google.android.gms.internal.measurement.L1_2;

import concurrent.CompleterHandle;

import app.task.CancellableTask;

import events.EventSelector;
import events.EventSnapshot;

import commands.CommandFactory;

import core.CallbackExecutor;

import futures.FutureList;
import futures.FutureCombiner;

import io.realm.RealmQuery;

import listeners.ConfirmClickListener;

import model.ListItem;

import logging.Logger2;

import app.callback2.EventDatabase;

import app.preview.TextureViewSurfaceProvider;

import app.model.realm.BlobRecord;
import app.model.realm.LinkRecord;

import scheduling.EventScheduler;

import session.CallbackForwarder;
import session.ConnectionController;
import session.SessionHandle;

import storage.Guard;

import app.tasks.DeferrableSurface;
import app.viewmodel.SortComparator;

import pending.PendingResult;

import app.loader.TimeFormatter;

import transport.ScheduleCallback;

import thermal.units.MeasurementUnits;

import uploading.UploadBackend;

import app.viewmodel.DayLogViewModel;

import workers.Refreshable;
import workers.RequestProcessor;
import workers.RetryTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;

public final class DispatchRunnable implements Runnable{
    /**
     * Chooses the branch in run: 0 to 7 each have a case, and any other value is handled as a
     * capture failure.
     */
    public final int kind;
    /**
     * The receiver of each branch; second to fourth are its arguments, and how they are cast
     * depends on kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Hands the three arguments to the ParseState receiver's submitCapture.
            case 0: {
                ((ParseState) first).submitCapture((L1_2) second, (Executor) third, (ConfirmClickListener) fourth);
                break;
            }

            case 1: {
                DayLogViewModel ui = (DayLogViewModel) first;

                LocalDateTime stopTime = (LocalDateTime) second;
                LocalDateTime startTime = (LocalDateTime) third;
                long startUTCTime, stopUTCTime;

                // A range spanning several days gets a title with the start date and the full stop
                // date-time; single-day and open-ended ranges leave deviceTitle unchanged.
                if ((stopTime != null) && (startTime.toLocalDate().equals(stopTime.toLocalDate()) == false))
                    ui.deviceTitle = TimeFormatter.formatDate(startTime.toLocalDate()) + " - " + TimeFormatter.formatDateTime(stopTime);
                // With a stop time the window runs from start to stop; without one it covers the
                // whole start day, from 00:00:00 to 23:59:59, a window 86399 seconds wide.
                if (stopTime != null) {
                    // A zero offset turns the date-time into epoch seconds as if it were UTC, with
                    // no time-zone shift.
                    startUTCTime = startTime.toEpochSecond(ZoneOffset.ofHours(0));
                    stopUTCTime = stopTime.toEpochSecond(ZoneOffset.ofHours(0));
                } else {
                    LocalDate localDate = LocalDate.of(startTime.getYear(), startTime.getMonth(), startTime.getDayOfMonth());
                    LocalDateTime startDateTime = LocalDateTime.of(localDate, LocalTime.of(0, 0, 0));
                    LocalDateTime stopDateTime = LocalDateTime.of(localDate, LocalTime.of(23, 59, 59));
                    startUTCTime = startDateTime.toEpochSecond(ZoneOffset.ofHours(0));
                    stopUTCTime = stopDateTime.toEpochSecond(ZoneOffset.ofHours(0));
                }

                RealmQuery it = ui.realm4.b0(BlobRecord.class);
                it.g("fnCode", ui.fieldNameCode);
                RealmQuery realmResults1 = it.j().k();
                realmResults1.i("measRecords.dataLogs.deviceId", (String) fourth);
                realmResults1.n(startUTCTime, "measRecords.dataLogs.startTime");
                realmResults1.p(stopUTCTime, "measRecords.dataLogs.startTime");

                // realm8 is overwritten twice in this branch; numRows is taken from this first
                // result so the later one can be compared against it.
                ui.realm8 = realmResults1.j();

                //Construct aggregated query
                int numRows = ui.realm8.size();
                RealmQuery realmResults2 = ui.realm8.k();
                realmResults2.f();
                ui.realm8 = realmResults2.j();
                Number aggMin = ui.realm8.k().r("parsedValue");
                Number aggMax = ui.realm8.k().q("parsedValue");

                // loaded is true only when the second step left fewer rows than the first: 10 rows
                // narrowed to 7 gives true, while 10 left at 10 gives false.
                ui.loaded = (ui.realm8.size() < numRows);

                // These defaults are kept only for an aggregate that is null; a non-null one
                // replaces them with its double value.
                double min = Double.MIN_VALUE;
                double max = Double.MAX_VALUE;
                if (aggMin != null) min = aggMin.doubleValue();
                if (aggMax != null) max = aggMax.doubleValue();

                // Parse data from query to graph data
                ArrayList graphData = new ArrayList<>();
                ArrayList<ListItem> listViewData = new ArrayList<ListItem>();
                String graphTitle = ui.getTitle();
                MeasurementUnits contents = new MeasurementUnits(ui.fieldNameCode, ui.fieldUnitCode);
                for (int i = 0; i < ui.realm8.size(); i++) {
                    BlobRecord realmObj = (BlobRecord) ui.realm8.get(i);
                    long recordUTCTime = ((LinkRecord) realmObj.getCache().c0.a()).getTargetId();
                    // lastUpdate takes the first record's time only while it is still 0, so
                    // relativeTime counts seconds from that baseline: records at the baseline and
                    // 30 s later give 0 and 30. A non-zero lastUpdate from an earlier run is kept.
                    if (ui.lastUpdate == 0) ui.lastUpdate = recordUTCTime;
                    long relativeTime = recordUTCTime - ui.lastUpdate;

                    // contents is one object reused for every row, with its value overwritten
                    // before each formatting and point.
                    contents.value = realmObj.getRatio();
                    String valueAtTime = ui.formatValue(contents, contents.value);

                    ui.addDataPoint(graphData, graphTitle, relativeTime, contents, valueAtTime, min, max);

                    //List view record
                    LocalDateTime time = LocalDateTime.ofEpochSecond(recordUTCTime, 0, ZoneOffset.ofHours(0));
                    String timeString = TimeFormatter.formatTime(time);
                    String dateString = TimeFormatter.formatDate(time.toLocalDate());
                    // Type 0 marks a data row; the day headers added below use type 1 and carry
                    // only a date.
                    ListItem listItem = new ListItem(0, graphTitle, valueAtTime, timeString, dateString, time);
                    listViewData.add(listItem);
                }

                //Add header to each day
                if (ui.snapTime != null) {
                    // Headers start from ui.startTime at 23:59:59, not from the local start, and
                    // step one day while still before snapTime plus a day. If snapTime is 10:00
                    // two days after the start day, this yields three headers: the start day and
                    // the next two days.
                    LocalDateTime currentTime = ui.startTime.withHour(23).withMinute(59).withSecond(59);
                    LocalDateTime stopTime1 = ui.snapTime.plusDays(1);
                    while (currentTime.isBefore(stopTime1)) {
                        String dateString = TimeFormatter.formatDate(currentTime.toLocalDate());
                        ListItem listItem = new ListItem(1, null, null, null, dateString, currentTime);
                        listViewData.add(listItem);
                        currentTime = currentTime.plusDays(1);
                    }
                }

                // Sorting is skipped for an empty list, but the empty list is still passed on.
                if (graphData.isEmpty() == false)
                    Collections.sort(graphData, new SortComparator(null, 2));
                ui.dataLiveData.k(graphData);

                // When there are no rows, rangeLiveData is not updated.
                if (!listViewData.isEmpty()) {
                    // Headers and data rows share one list, so ui.comparator decides where each
                    // header lands relative to the rows.
                    Collections.sort(listViewData, ui.comparator);
                    ui.rangeLiveData.k(listViewData);
                }
                // Set to FALSE on every path through this branch, empty results included.
                ui.busyLiveData.k(Boolean.FALSE);
                break;
            }

            case 2:{
                CaptureOptions options = (CaptureOptions) second;
                RequestProcessor imageCaptureRequestProcessor = (RequestProcessor) third;
                CompleterHandle completer = (CompleterHandle) fourth;
                RetryTask ri = (RetryTask) first;
                // On success the completer is set with null; a RuntimeException from the handler
                // fails the completer instead of escaping run.
                try {
                    ri.handler.handle(options, imageCaptureRequestProcessor);
                    completer.set(null);
                } catch (RuntimeException e) {
                    completer.setException(e);
                }
                break;
            }
            case 3:{
                TextureViewSurfaceProvider tvi = (TextureViewSurfaceProvider) first;

                Logger2.debug("TextureViewImpl", "Safe to release surface.");
                // The surface listener is invoked at most once, because it is cleared right after;
                // the surface itself is then released.
                Refreshable bi = tvi.surfaceListener;
                if (bi != null) {
                    bi.invoke();
                    tvi.surfaceListener = null;
                }
                ((Surface) second).release();
                // Each field is cleared only if it still holds the object this runnable was given,
                // so a future or request installed after it was queued is kept.
                if (tvi.surfaceFuture == (CancellableTask) third) {
                    tvi.surfaceFuture = null;
                }
                if (tvi.surfaceRequest == (SurfaceRequest) fourth) {
                    tvi.surfaceRequest = null;
                }
                break;
            }

            case 4:{
                EventSelector transportRequest = (EventSelector) second;
                ScheduleCallback resultListener = (ScheduleCallback) third;
                EventSnapshot event = (EventSnapshot) fourth;
                EventScheduler ui = (EventScheduler) first;

                Logger logger = EventScheduler.LOGGER;
                try {
                    // find correct backend prior to sending
                    Backend backend = ui.backendRegistry.get(transportRequest.backendName);
                    Exception t = null;
                    if (backend == null) {
                        final String errorMessage = "Transport backend '" + transportRequest.backendName + "' is not registered";
                        logger.warning(errorMessage);
                        t = new IllegalArgumentException(errorMessage);
                    } else {
                        EventSnapshot backendEvent = ((UploadBackend) backend).decorate(event);
                        // store in storage and call to upload to backend
                        Guard persistenceExecutor = ui.guard;
                        // The decorated event goes into a kind-6 Refreshable run through the
                        // guard's critical section, after which the listener receives null.
                        Refreshable sendTask = new Refreshable(ui, transportRequest, backendEvent, 6);
                        ((EventDatabase) persistenceExecutor).runCriticalSection(sendTask);
                    }
                    resultListener.onScheduled(t);
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    resultListener.onScheduled(e);
                }
                break;
            }

            case 5:{
                ConnectionController ui = (ConnectionController) first;

                HashSet set = ui.releasingSessions;
                SessionHandle taskState = (SessionHandle) second;
                // The session leaves releasingSessions before its release starts.
                set.remove(taskState);

                PendingResult releaseFuture = ui.releaseSession(taskState);

                DeferrableSurface nextSurface = (DeferrableSurface) third;
                nextSurface.close();
                // closeRunnable is attached to a combined future over the session release and the
                // surface's termination, so it waits on both.
                List futures = (List) Arrays.asList(new PendingResult[]{releaseFuture, FutureCombiner.wrap(nextSurface.terminationFuture)});
                FutureList task = new FutureList(new ArrayList(futures), false, CommandFactory.directExecutor());
                Runnable closeRunnable = (Runnable) fourth;
                CallbackExecutor executor = CommandFactory.directExecutor();

                task.addListener(closeRunnable, executor);
                break;
            }

            case 6:{
                // Cases 6, 7 and the default relay a capture callback to manager.callback, which
                // must be a CameraCaptureSession.CaptureCallback; they differ only in the method
                // called and the type of fourth.
                CallbackForwarder manager = (CallbackForwarder) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                CaptureRequest request = (CaptureRequest) third;
                TotalCaptureResult result = (TotalCaptureResult) fourth;

                ((CameraCaptureSession.CaptureCallback)manager.callback).onCaptureCompleted(session, request, result);
                break;
            }

            case 7:{
                CallbackForwarder manager = (CallbackForwarder) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                CaptureRequest request = (CaptureRequest) third;
                CaptureResult result = (CaptureResult) fourth;

                ((CameraCaptureSession.CaptureCallback)manager.callback).onCaptureProgressed(session, request, result);
                break;
            }

            default:{
                // Any kind outside 0 to 7 lands here, so fourth must be a CaptureFailure.
                CallbackForwarder manager = (CallbackForwarder) first;
                CameraCaptureSession session = (CameraCaptureSession) second;
                CaptureRequest request = (CaptureRequest) third;
                CaptureFailure failure = (CaptureFailure) fourth;

                ((CameraCaptureSession.CaptureCallback)manager.callback).onCaptureFailed(session, request, failure);
                break;
            }

        }
    }
}
