/*
 * Each method forwards to the matching AndroidX static helper, so callers import one class for
 * both colour lookups and permission checks.
 */
package compat;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The AndroidX compat calls the app makes under one name (R8 merged ContextCompat's and
 * ActivityCompat's static helpers): colours and permission checks.
 */
public final class PermissionCompat {
    private PermissionCompat() {
    }

    /**
     * Looks the colour resource up by id through the given context; an unknown id throws
     * Resources.NotFoundException.
     */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return ContextCompat.getColorStateList(context, id);
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED, not a
     * boolean.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** True when the app should explain why it asks for the permission before asking again. */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
