/*
 * Only a non-null error is logged, as a warning with its stack trace; success passes without a
 * trace, and kind is stored but never read.
 */
package camerabase;

import android.util.Log;

import transport.ScheduleCallback;

/** Kind 22: reports a session event that could not be scheduled for sending; a scheduled one needs nothing. */
public final class SimpleCallback implements ScheduleCallback {
    public final int kind;

    public SimpleCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onScheduled(Exception error) {
        if (error != null) {
            Log.w("SessionEvents", "Failed to send session event", error);
        }
    }
}
