/*
 * Two API 30 platform calls forwarded unchanged to the given context; callers must check the
 * running API level first, since older platforms lack these methods.
 */
package compat;

import android.content.Context;

import androidx.annotation.RequiresApi;

/** Context calls added in API 30. */
public final class ContextOverrides {
    private ContextOverrides() {}

    @RequiresApi(30)
    public static String getAttributionTag(Context context) {
        return context.getAttributionTag();
    }

    /** Returns a context like the given one that attributes its work to the tag. */
    @RequiresApi(30)
    public static Context createAttributionContext(Context context, String attributionTag) {
        return context.createAttributionContext(attributionTag);
    }
}
