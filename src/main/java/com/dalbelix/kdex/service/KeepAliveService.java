/*
 * A foreground service that keeps the app's process working in the background. onCreate posts the
 * ongoing notification. A "START" intent registers the service with EventBus, starts a worker
 * HandlerThread, takes a partial wake lock and posts a TaskDispatcher to the worker. Any other
 * action, or a null intent, leads to stopKeepAlive. Firmware update progress events redraw that
 * same notification with a progress bar while running is true.
 */
package com.dalbelix.kdex.service;

import app.camera.TaskDispatcher;

import app.util.NotificationChannels;
import app.util2.CompatUtils2;


import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.activity.MainActivity;
import com.dalbelix.kdex.managers.SharedStateHolder;

import device.DeviceInfo;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import logging.AppLog;
import events.UpdateProgressEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

public class KeepAliveService extends Service
{
    /**
     * The id is static and shared by all instances. On API 26 and above, buildNotification
     * overwrites it with "my_service" before creating the builder.
     */
    public static String channelId = "KEEP_ALIVE_CHANNEL";
    /**
     * A HandlerThread, like any Thread, can be started only once. stopKeepAlive quits it and sets
     * the field to null.
     */
    public HandlerThread workerThread = new HandlerThread("KeepAlive-Worker");
    public Handler workerHandler;
    public PowerManager.WakeLock wakeLock;
    /**
     * This flag guards against a second start and makes the event handler ignore events after a
     * stop.
     */
    public boolean running;

    @Override
    public final IBinder onBind(Intent intent)
    {
        // The service cannot be bound and is driven only by start intents.
        return null;
    }

    @Override
    public final void onCreate()
    {
        super.onCreate();
        // The app label is put into the "running" text that forms the notification title.
        final String appName = getApplication().getApplicationInfo().loadLabel(getApplication().getPackageManager()).toString();

        String description = String.format(Locale.getDefault(), getString(R.string.notification_state_running), appName);
        Notification notification = buildNotification(description, getString(R.string.notification_message)).build();

        // Up to API 33 the service goes foreground directly; later versions go through
        // CompatUtils2. Notification id 12897 is shared with updateProgressNotification, so
        // progress updates replace this notification.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU)
        {
            startForeground(12897, notification);
        }
        else
        {
            CompatUtils2.startForegroundNotification(this, notification);
        }
    }

    @Override
    public final void onDestroy()
    {
        stopKeepAlive();
        // Remember to call super.onDestroy() upon overriding onDestroy().
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent)
    {
        // When the user removes the task, every ready device is disconnected before the service
        // stops.
        ArrayList<DeviceInfo> devices = (ArrayList<DeviceInfo>) SharedStateHolder.getInstance().collectReadyItems();
        for (DeviceInfo info : devices)
        {
            info.disconnect();
        }

        if (running)
        {
            stopKeepAlive();
        }

        // Remember to call super.onTaskRemoved(rootIntent) upon overriding onTaskRemoved(Intent).
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            String action = intent.getAction();

            // Only the exact action "START" starts the work. Any other action stops the service.
            if (action.equals("START"))
            {
                // The running check prevents a second registration, which EventBus rejects with an
                // exception.
                if (!running)
                {
                    // Register this service with the event bus.
                    EventBus.getDefault().register(this);

                    // Start the worker thread.
                    workerThread.start();
                    // The handler is bound to the worker's looper, so the posted task runs off the
                    // main thread.
                    workerHandler = new Handler(workerThread.getLooper());
                    running = true;

                    PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    // The partial wake lock has no timeout and keeps the CPU on until
                    // stopKeepAlive releases it.
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "KeepAliveService::lock");
                    wakeLock.acquire(); // Acquire the wakelock.

                    workerHandler.post(new TaskDispatcher(this, 23));
                }
            }
            else
            {
                stopKeepAlive();
            }
            // START_STICKY asks the system to recreate the service after a kill. Such a restart
            // arrives with a null intent, which stops the service in the branch below.
            return START_STICKY;

        }
        else
        {
            if (running)
            {
                stopKeepAlive();
            }

            // START_NOT_STICKY policy will not recreate the service if the system kills it.
            return START_NOT_STICKY;
        }
    }

    public final void stopKeepAlive()
    {
        // running is cleared first, so progress events already queued are dropped by their
        // handler.
        running = false;

        // Unregister this service from the event bus.
        EventBus.getDefault().unregister(this);

        if (workerHandler != null)
        {
            // Pending posts are removed before the looper quits, so no queued task runs
            // afterwards.
            workerHandler.removeCallbacksAndMessages(null);
            workerHandler = null;
        }

        if (workerThread != null)
        {
            workerThread.quit();
            workerThread = null;
        }

        // stopForeground and stopSelf failures are only logged, which covers a stop on a service
        // that never started.
        try
        {
            if (wakeLock != null && wakeLock.isHeld())
            {
                wakeLock.release();
            }

            stopForeground(true);
            stopSelf();
        }
        catch (Exception e)
        {
            AppLog.logger.warn("Service stopped without being started: %s", e.getMessage());
        }
    }

    public final NotificationCompat.Builder buildNotification(String title, String content)
    {
        // Android 8 (API 26) and above need a channel to exist before a notification can be posted
        // on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = NotificationChannels.createChannel();
            NotificationChannels.setLightColor(channel);
            NotificationChannels.setVibration(channel);
            NotificationChannels.setBadge(channel);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            channelId = "my_service";
        }

        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and above. Tapping the
        // notification brings the launcher activity forward.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle(title);
        builder.setContentText(content);
        // Ongoing (FLAG_ONGOING_EVENT) and alerting only once (FLAG_ONLY_ALERT_ONCE).
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.drawable.ic_launcher);
        // A priority of 0 is NotificationCompat.PRIORITY_DEFAULT.
        builder.setPriority(0);
        builder.setContentIntent(intent);

        return builder;
    }

    public final void updateProgressNotification(String title, int progress, String content)
    {
        NotificationCompat.Builder builder = buildNotification(title, content);

        // Below 100 the notification shows a determinate bar out of 100. At 100 or more there is
        // no bar, only the text, such as "100%".
        if (progress < 100)
        {
            builder.setProgress(100, progress, false);
        }

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        notificationManager.notify(12897, builder.build());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onFwUpdateProgressStatusEvent(UpdateProgressEvent event)
    {
        // Events that arrive after stopKeepAlive are ignored, so a stopped service does not post
        // the notification again.
        if (!running)
        {
            return;
        }

        boolean upgrade = event.upgrade;
        boolean failed = event.failed;
        int progress = event.progress;

        if (upgrade)
        {
            // For upgrade events, primary and failed pick the title. Primary and failed gives
            // process_failure, primary alone gives process, failed alone gives update_failed, and
            // neither gives in_progress.
            String title = getString(event.primary?
                 (failed? R.string.notification_update_process_failure : R.string.notification_update_process) :
                 (failed? R.string.notification_update_failed : R.string.notification_update_in_progress));

            // The percentage is formatted with the default locale, so 42 becomes "42%".
            String content = String.format(Locale.getDefault(), "%d%%", progress);
            updateProgressNotification(title, progress, content);
        }
        else
        {
            String content = String.format(Locale.getDefault(), "%d%%", progress);
            // Non-upgrade events use the firmware strings instead: fail when failed, otherwise
            // in_progress.
            String title = getString((failed? R.string.notification_firmware_update_fail : R.string.notification_firmware_update_in_progress));
            updateProgressNotification(title, progress, content);
        }
    }
}
