/*
 * A static-only helper whose one method hands the writing to MathAndTaskUtils.writeToFile.
 */
package app.settings;

import android.content.Context;

import app.util3.MathAndTaskUtils;

/**
 * Stores settings text in the app's private files.
 */
public final class ScanSettingsHelper {
    private ScanSettingsHelper() {
    }

    /**
     * Replaces the private file fileName with contents; false when it could not be written.
     */
    public static boolean saveToFile(Context context, String contents, String fileName) {
        // Returns that helper's boolean result unchanged.
        return MathAndTaskUtils.writeToFile(context, contents, fileName);
    }
}
