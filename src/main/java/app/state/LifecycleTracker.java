/*
 * Counts activities between their start and stop callbacks; isInForeground reports whether at
 * least one is started.
 */
package app.state;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts the app's started activities; registered on the Application while something needs to know. */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * A plain int; the platform delivers these callbacks on the main thread.
     */
    public int startedActivities;

    public boolean isInForeground() {
        return startedActivities > 0;
    }

    @Override public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override public void onActivityStopped(Activity activity) {
        // Guarded at zero: an activity started before this was registered would otherwise drive
        // the count to -1 when it stops.
        if (startedActivities > 0) startedActivities--;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override public void onActivityResumed(Activity activity) {}

    @Override public void onActivityPaused(Activity activity) {}

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override public void onActivityDestroyed(Activity activity) {}
}
