/*
 * Runs one device's log download as a state machine driven by EventBus events. run() registers the
 * handlers, shows an ongoing notification, queues the first step and then idles until stop()
 * clears running. Replies move syncState from count, through an optional sequence-number request,
 * to repeated log batches saved into Realm, then to a stop-complete state and finally to
 * completion or failure. Main-thread handlers and one background-thread handler share recordCount,
 * sequenceNumber and syncState. stop() reports the outcome, resets the state, cancels the
 * notification, unregisters and shuts down the single-thread executor.
 */
package com.dalbelix.kdex.service;

import callbacks.LastSyncDateUpdate;
import app.camera.MultiModeTask;
import app.model.realm.DeviceRecord;
import app.model.realm.ItemRecord;
import transactions.SaveSequenceTransaction;
import app.util.NotificationChannels;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.bumptech.glide.c_2;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.activity.MainActivity;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import com.dalbelix.kdex.managers.SessionState;
import com.dalbelix.kdex.managers.SharedStateHolder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import device.DeviceInfo2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.ConnectionEvent;
import events.DataLogSyncCompleteEvent;
import events.ErrorMessageEvent;
import events.LogRecordCountEvent;
import events.LogRecordsEvent;
import events.LogSeqNumEvent;
import events.MassDataCommandComplete;
import events.ProgressStatusEvent;
import events.SyncStateEvent;

import io.realm.Realm;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.AppLog;

import org.greenrobot.eventbus.ThreadMode;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;

public final class LogSyncTask implements Runnable {

    /**
     * States for syncState run from 2 to 8; the code only tests them for equality, so their
     * numeric order carries no meaning.
     */
    private static final int SYNC_STATE_COUNT = 2;
    private static final int SYNC_STATE_SEQUENCE_REQUESTED = 3;
    private static final int SYNC_STATE_SEQUENCE = 4;
    private static final int SYNC_STATE_LOG = 5;
    private static final int SYNC_STATE_STOP_COMPLETE = 6;
    private static final int SYNC_STATE_COMPLETE = 7;
    private static final int SYNC_STATE_NONE = 8;

    /**
     * Static and reassigned in showNotification on API 26 and newer, so the new channel id applies
     * to every instance from then on.
     */
    public static String NOTIFICATION_CHANNEL_ID = "LOG_SYNC_CHANNEL";

    public MultiModeTask syncClient;
    /**
     * One thread, so submitted LogSyncStep jobs run one at a time in submission order; stop()
     * shuts it down.
     */
    public final ExecutorService dbExecutor = Executors.newFixedThreadPool(1);
    public final DeviceInfo2 device;

    public Context context;
    public final int notificationId;

    /**
     * Keeps run() looping; only stop() clears it.
     */
    public boolean running;
    public final String deviceId;

    /**
     * Count from the last matching LogRecordCountEvent; zero means the device has nothing new and
     * the sync ends as complete.
     */
    public long recordCount;
    /**
     * Next log sequence number, advanced by the number of records in each saved batch.
     */
    public long sequenceNumber;
    public int syncState;

    /**
     * The device must resolve to a non-null DeviceInfo2, because its identifier keys the
     * SessionState that stop() later reads back.
     */
    public LogSyncTask(Context context, String deviceId) {

        // Queued first, so it runs before every step submitted later to the same single-thread
        // executor.
        dbExecutor.execute(new LogSyncStep(this, 3));

        device = SharedStateHolder.getInstance().findByName(deviceId);
        this.context = context;
        // Nano-of-second of the current time, from 0 to 999,999,999; stop() cancels the
        // notification by this same id.
        notificationId = LocalTime.now().getNano();
        running = true;
        this.deviceId = deviceId;

        AnalyticsBridge analyticsBridge = AnalyticsBridge.getInstance();
        SessionState sessionState = new SessionState();
        sessionState.active = true;
        ((Map) analyticsBridge.syncStates).put(device.identifier, sessionState);

        recordCount = 0;
        sequenceNumber = 0;
        // NONE lets run() start the flow and makes onConnectionEvent ignore disconnects until a
        // handler moves the state on.
        syncState = SYNC_STATE_NONE;

        c_2.c("Log Sync STARTED for device: " + device.transport.getDevice().toString());
    }

    /**
     * Success is read from syncState before the reset below, so callers set COMPLETE before
     * calling here to report success; any other state reports failure.
     */
    public final void stop() {
        EventBus eventBus = EventBus.getDefault();
        boolean success = false;
        if (syncState == SYNC_STATE_COMPLETE) {
            success = true;
        }
        SyncStateEvent syncStateEvent = new SyncStateEvent();
        syncStateEvent.deviceId = deviceId;
        syncStateEvent.className = LogSyncTask.class.getSimpleName();
        syncStateEvent.succeeded = success;
        eventBus.post(syncStateEvent);

        // Same SessionState the constructor stored; marking it inactive and zeroing index ends the
        // session for this device.
        SessionState sessionState = (SessionState) ((Map) AnalyticsBridge.getInstance().syncStates).get(device.identifier);
        sessionState.active = false;
        sessionState.index = 0;

        recordCount = 0;
        sequenceNumber = 0;
        syncState = SYNC_STATE_NONE;

        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        notificationManagerCompat.cancel(null, notificationId);
        running = false;

        // After this, no further device events reach this instance.
        EventBus.getDefault().unregister(this);

        // Submitted before shutdown(), which lets queued steps finish but refuses new submissions.
        dbExecutor.execute(new LogSyncStep(this, 1));

        context = null;

        dbExecutor.shutdown();
    }

    /**
     * Posts or replaces the ongoing notification under notificationId. A progress below 100 adds a
     * determinate bar out of 100, while 100 or more shows only the text. Tapping it opens
     * MainActivity as a launcher entry.
     */
    public final void showNotification(String title, int progress, String text) {
        final Context context = this.context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same "my_service" channel as the keep-alive service's, set up the same way.
            final NotificationChannel channel = NotificationChannels.createChannel();
            NotificationChannels.setLightColor(channel);
            NotificationChannels.setVibration(channel);
            NotificationChannels.setBadge(channel);
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            // The builder below then posts to the channel created just above.
            NOTIFICATION_CHANNEL_ID = "my_service";
        }

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Android 12 and newer require a mutability flag on every PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setOngoing(true);
        // Repeated updates to the same id don't alert again.
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.drawable.ic_stat_notify);
        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setContentIntent(pendingIntent);

        if (progress < 100) {
            builder.setProgress(100, progress, false);
        }
        Notification notification = builder.build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.context);
        notificationManager.notify(notificationId, notification);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onConnectionEvent(ConnectionEvent event) {

        // Only a disconnect of this task's own device matters.
        if (event.device.identifier.equals(device.identifier) && !event.connected) {
            AppLog.logger.logInfo("Device disconnected during log sync: %s", device.identifier);
            // stop() resets the state to NONE, so a second disconnect event cannot stop the task
            // twice.
            if (syncState != SYNC_STATE_NONE) {
                EventBus.getDefault().post(
                        new ErrorMessageEvent(deviceId, context.getString(R.string.disconnect_log_sync)));
                stop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetLogSeqNumEvent(LogSeqNumEvent event) {
        if (event.device.identifier.equals(device.identifier)) {
            // Starts just before the unsynced block: device number 100 with 10 records gives 89,
            // while number 5 with 10 records gives -6, clamped to 0.
            sequenceNumber = Math.max(event.number - recordCount - 1, 0);
            // The matching command-complete event with code 56 then sends the get-log command.
            syncState = SYNC_STATE_SEQUENCE;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGetLogRecordCountEvent(LogRecordCountEvent event) {
        if (event.device.identifier.equals(device.identifier)) {
            AppLog.logger.logInfo(toString() + " onGetLogRecordCountEvent(): " + event.count);
            recordCount = event.count;
            // Acted on when the command-complete event with code 2 or 3 arrives.
            syncState = SYNC_STATE_COUNT;
        }
    }

    /**
     * Delivered on a background thread, so the Realm write below stays off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onGetLogEvent(LogRecordsEvent event) {
        if (!event.device.identifier.equals(device.identifier)) {
            return;
        }

        int numRecords = 0;
        // A zero recordSize would divide by zero, so it counts as no records.
        if (event.recordSize > 0) {
            numRecords = event.records.length / event.recordSize;
        }

        // Snapshot taken before the advance below, so the transaction saves the batch from its
        // first number: 160 bytes at size 16 starting from 89 saves 10 records from 89, then
        // sequenceNumber becomes 99.
        final long number = sequenceNumber;
        AppLog.logger.logInfo("onGetLogEvent: Received " + numRecords + " records for " + deviceId);
        AppLog.logger.logInfo("onGetLogEvent: Starting log sequence number: %s", number);

        if (syncState == SYNC_STATE_LOG) {
            if (numRecords > 0) {

                // Save logs to Realm
                Realm realm = Realm.getDefaultInstance();
                realm.executeTransaction(new SaveSequenceTransaction(this, event, number));
                AppLog.logger.logInfo("onGetLogEvent: Current log sequence number: %s", sequenceNumber);

                sequenceNumber += event.recordSize > 0 ? event.records.length / event.recordSize : 0;

                AppLog.logger.logInfo("onGetLogEvent: New log sequence number: %s updated with %s records.",
                        sequenceNumber, event.recordSize > 0 ? event.records.length / event.recordSize : 0);

                // Each call opens its own Realm instance, so it is closed here once the write is
                // done.
                realm.close();

                // Continue fetching logs
                dbExecutor.execute(new LogSyncStep(this, 0));
            } else {
                // An empty batch in the LOG state ends the sync; the state is not COMPLETE, so
                // stop() reports failure.
                AppLog.logger.logInfo("onGetLogEvent: Received %s records for %s. No log records. Something went wrong", numRecords, deviceId);
                EventBus.getDefault().post(new ProgressStatusEvent(device.identifier, 100, true, false));
                stop();
            }
        } else {
            // Batches that arrive outside the LOG state are logged and dropped.
            AppLog.logger.logInfo("onGetLogEvent: Received %s records for %s. Sync state is not GET LOG", numRecords, deviceId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onProgressStatusEvent(ProgressStatusEvent event) {
        // Success with finished picks the finished label, success without finished picks the
        // failure label, and no success shows the running label with the reported progress.
        if (event.deviceId.equals(device.identifier)) {
            if (event.success) {
                if (event.finished) {
                    showNotification(device.name, 100, context.getString(R.string.notification_log_sync_finished_label));
                } else {
                    showNotification(device.name, 100, context.getString(R.string.notification_log_sync_failure_label));
                    c_2.c("Log sync FAILED for device: " + device.transport.getDevice().toString());
                }
            } else {
                showNotification(device.name, event.progress, context.getString(R.string.notification_log_sync_running_label));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDataLogSyncComplete(DataLogSyncCompleteEvent event) {

        if (event.device.identifier.equals(device.identifier)) {
            AppLog.logger.logInfo("onDataLogSyncComplete: %s", event.success);
            if (event.success) {

                AppLog.logger.logInfo("onDataLogSyncComplete: Saving last log sequence number: %s", event.sequenceNumber);

                // Update Last sequence number in Realm
                Realm realm = Realm.getDefaultInstance();
                // Highest stored lastSequenceNumber for this device; it is null when no ItemRecord
                // exists, and then nothing is written.
                Number lastSequenceNumber = realm.where(ItemRecord.class).equalTo("deviceId", device.identifier).max("lastSequenceNumber");
                if (lastSequenceNumber != null) {
                    realm.executeTransaction(new SaveSequenceTransaction(device.identifier, lastSequenceNumber, event.sequenceNumber, 2));
                }
                if (realm != null) {
                    realm.close();
                }

                // The sync finishes only when a later command-complete event with code 4, 5 or 18
                // arrives in this state.
                syncState = SYNC_STATE_STOP_COMPLETE;

                // Log sync completed successfully.
                c_2.c("Log Sync completed successfully for device: " + event.device.transport.getDevice().toString());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMassDataCommandComplete(MassDataCommandComplete event) {
        if (event.device.identifier.equals(device.identifier)) {
            AppLog.logger.logInfo("onMassDataCommandComplete: %s", event.code);
            // Unlisted codes return without action; a listed code that arrives in the wrong state
            // breaks out to the failure path after the switch.
            switch (event.code) {
                // Log record count commands
                case 2:
                case 3:
                    if (syncState == SYNC_STATE_COUNT) {
                        if (recordCount > 0) {
                            // A positive sequenceNumber means the start point is already known, so
                            // the sequence-number request is skipped.
                            if (sequenceNumber > 0) {
                                syncState = SYNC_STATE_LOG;
                                device.commands.sendGetLogAfter();
                                AppLog.logger.logInfo("startLogSync: Sending get log after command. for %s", deviceId);
                                return;
                            } else {
                                syncState = SYNC_STATE_SEQUENCE_REQUESTED;
                                device.commands.sendGetLogSequenceNumber();
                                AppLog.logger.logInfo("startLogSync: Sending get log command. for %s", deviceId);
                                return;
                            }
                        } else {
                            // The device has no new log records.
                            AppLog.logger.logInfo("onGetLogRecordCountEvent: No new log records.");
                            EventBus.getDefault().post(new ErrorMessageEvent(deviceId, context.getString(R.string.no_new_log_records)));
                            // Set before stop() so that the SyncStateEvent reports success.
                            syncState = SYNC_STATE_COMPLETE;
                            stop();
                            c_2.c("No new log records for: " + device.transport.getDevice().toString());
                            return;
                        }
                    } else {
                        AppLog.logger.logInfo("onMassDataCommandComplete: Log count not received!");
                    }
                    break;
                // Log sequence number command
                case 56:
                    if (syncState == SYNC_STATE_SEQUENCE) {
                        syncState = SYNC_STATE_LOG;
                        device.commands.sendGetLog();
                        return;
                    } else {
                        AppLog.logger.logInfo("onMassDataCommandComplete: Log sequence number not received!");
                    }
                    break;
                // Log commands
                case 4:
                case 5:
                case 18:
                    if (syncState == SYNC_STATE_STOP_COMPLETE) {
                        showNotification(device.name, 100, context.getString(R.string.notification_log_sync_finished_label));

                        // Save the current date as the last sync date.
                        AppLog.logger.logInfo("saveLastSyncDate()");
                        LocalDateTime currentDate = LocalDateTime.now();

                        // Save the current date to Realm.
                        Realm realm = Realm.getDefaultInstance();
                        long epochMillis = currentDate.toEpochSecond(ZoneOffset.ofHours(0));
                        DeviceRecord deviceRecord = realm.where(DeviceRecord.class).equalTo("deviceId", deviceId).findFirst();
                        if (deviceRecord != null) {
                            // Written only if a DeviceRecord exists for this id.
                            realm.executeTransaction(new LastSyncDateUpdate(deviceRecord, epochMillis));
                        }
                        realm.close();

                        // Update last sync time on the device.
                        device.lastSeen = currentDate;

                        // Mark the sync as complete.
                        syncState = SYNC_STATE_COMPLETE;

                        EventBus.getDefault().post(new ProgressStatusEvent(deviceId, 100, true, true));
                        stop();
                        return;
                    } else {
                        AppLog.logger.logInfo("onMassDataCommandComplete: Log not received!");
                    }
                    break;
                default:
                    return;
            }

            // Reached only through a break, when a listed code arrived before its expected state;
            // the sync then ends as a failure.
            AppLog.logger.logInfo("onMassDataCommandComplete: Error with command code: %s", event.code);
            c_2.c("Log sync - onMassDataCommandComplete: Error with command code: " + event.code);
            EventBus.getDefault().post(new ProgressStatusEvent(device.identifier, 100, true, false));
            showNotification(device.name, 100, context.getString(R.string.notification_log_sync_failure_label));
            stop();
        }
    }

    @Override
    public final void run() {

        AppLog.logger.logInfo("%s run()", toString());

        // Show first notification
        showNotification(device.name, 0, context.getString(R.string.notification_log_sync_running_label));

        // Registered before the first step is queued, so replies to that step can reach the
        // handlers.
        EventBus.getDefault().register(this);

        // Start data log sync.
        AppLog.logger.logInfo("%s getDataLog()", toString());

        // Only a fresh task starts the flow, with recordCount and sequenceNumber at zero.
        if (syncState == SYNC_STATE_NONE) {
            recordCount = 0;
            sequenceNumber = 0;
            syncState = SYNC_STATE_NONE;
            dbExecutor.execute(new LogSyncStep(this, 2));
        }

        // Blocks this thread until stop(). It sleeps 15 seconds between checks, so run() may
        // return up to 15 seconds after stop(), and an interrupt is only printed while the loop
        // goes on.
        while (running) {
            try {
                Thread.sleep(15000);
                AppLog.logger.logInfo("Sync in progress for %s", deviceId);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        AppLog.logger.logInfo("Log sync task complete for device %s", deviceId);
    }

}
