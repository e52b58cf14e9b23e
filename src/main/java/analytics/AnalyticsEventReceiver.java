/*
 * A callback taking one event's parameters as a Bundle.
 */
package analytics;

import android.os.Bundle;

/** Receives an analytics event's parameters to forward. */
public interface AnalyticsEventReceiver {
    void onEvent(Bundle params);
}
