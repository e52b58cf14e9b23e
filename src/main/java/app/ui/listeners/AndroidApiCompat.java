/*
 * Gathers a few newer platform calls as static one-line helpers: building a ContentInfo, reading
 * the top rounded corners from WindowInsets and setting the per-app night mode on UiModeManager.
 * Each method passes its arguments straight to the platform object and keeps no state.
 */
package app.ui.listeners;

import android.app.UiModeManager;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Declared abstract so it cannot be instantiated directly; every member is static.
 */
public abstract class AndroidApiCompat {

    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void gesture(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void keySet(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static RoundedCorner wrapMutation(WindowInsets windowInsets) {
        // Position 0 is RoundedCorner.POSITION_TOP_LEFT; the result is null when that corner is
        // not rounded.
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner intRange(WindowInsets windowInsets) {
        // Position 1 is RoundedCorner.POSITION_TOP_RIGHT.
        return windowInsets.getRoundedCorner(1);
    }

    public static void applyLightMode(UiModeManager uiModeManager) {
        // 0, 1 and 2 are UiModeManager.MODE_NIGHT_AUTO, MODE_NIGHT_NO and MODE_NIGHT_YES.
        uiModeManager.setApplicationNightMode(1);
    }

    public static void applyDarkMode(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(2);
    }

    public static void applySystemMode(UiModeManager uiModeManager) {
        uiModeManager.setApplicationNightMode(0);
    }
}
