package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts and cancels the app's notifications.
 */
public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Posts under id, replacing a notification already shown with that id. */
    public void notify(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
