package enums;

import android.util.Log;

/**
 * The index into measurement.LevelSwitch.table for an android.util.Log priority: VERBOSE 0,
 * ERROR 1, WARN 2, DEBUG 3, anything else (INFO, ASSERT) 4.
 */
public final class EnumIndex {
    private EnumIndex() {}

    public static int ordinalOf(int priority) {
        switch (priority) {
            case Log.VERBOSE: return 0;
            case Log.ERROR: return 1;
            case Log.WARN: return 2;
            case Log.DEBUG: return 3;
            default: return 4;
        }
    }
}
