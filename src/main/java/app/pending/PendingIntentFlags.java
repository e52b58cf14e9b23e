package app.pending;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Flags for {@link PendingIntent} creation.
 */
public abstract class PendingIntentFlags {
    /**
     * {@link PendingIntent#FLAG_IMMUTABLE} where the platform supports it, otherwise no flag.
     */
    public static final int FLAG_IMMUTABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? PendingIntent.FLAG_IMMUTABLE : 0;
}
