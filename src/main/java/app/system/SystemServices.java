/*
 * A static helper that returns the notification service from a Context as a plain Object, leaving
 * the cast to the caller.
 */
package app.system;

import android.content.Context;

/**
 * Looks up platform services.
 */
public final class SystemServices {
    private SystemServices() {
    }

    /** The NotificationManager. */
    public static Object getNotificationService(Context context) {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
