/*
 * Builds a store link for the app's own package id.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;

/** Intents the app opens outside itself. */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** Opens the app's page in the Play Store. */
    public static Intent createStoreIntent() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dalbelix.kdex"));
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity,
        // such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
