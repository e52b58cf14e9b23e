/*
 * There is one abstract method, so a lambda or method reference can implement it.
 */
package measurement;

import android.os.Bundle;

/** Stands in for the missing measurement.EventLogger: logs an analytics event for an app id. */
public interface EventLogger {
    void logEvent(String appId, String name, Bundle params);
}
