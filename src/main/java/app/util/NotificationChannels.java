/*
 * Factories that build NotificationChannel objects, plus setters that adjust one. Nothing here
 * registers a channel, so each must still be passed to
 * NotificationManager.createNotificationChannel, and the setters only take effect when they run
 * before that.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

/**
 * The app's notification channels. The three general channels carry the ids that
 * BaseApplication.showNotification posts to; each takes the shown name it is given.
 */
public final class NotificationChannels {
    private NotificationChannels() {
    }

    public static NotificationChannel createDefaultChannel(String name) {
        // The ids are fixed strings. Once a channel is registered, the system keeps its
        // importance, so changing the importance here won't alter a channel that already exists
        // under the same id.
        return new NotificationChannel("channel_default_importance", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createAlertChannel(String name) {
        return new NotificationChannel("channel_high_importance", name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel createWarningChannel(String name) {
        return new NotificationChannel("channel_low_importance", name, NotificationManager.IMPORTANCE_LOW);
    }

    /** The keep-alive service's channel, id "my_service": quiet, as it only shows that the app runs. */
    public static NotificationChannel createChannel() {
        // This is the only channel with a fixed English name instead of a name passed in.
        return new NotificationChannel("my_service", "Background service", NotificationManager.IMPORTANCE_LOW);
    }

    public static void setLightColor(NotificationChannel channel) {
        // The color only shows on a channel whose lights are enabled, and nothing here enables
        // them.
        channel.setLightColor(Color.BLUE);
    }

    public static void setVibration(NotificationChannel channel) {
        // Turns vibration off for the channel.
        channel.enableVibration(false);
    }

    public static void setBadge(NotificationChannel channel) {
        // Turns the launcher badge off for the channel.
        channel.setShowBadge(false);
    }
}
