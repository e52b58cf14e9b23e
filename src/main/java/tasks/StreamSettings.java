/*
 * An immutable holder: the one resolution field is set by the constructor and never reassigned
 * afterwards.
 */
package tasks;

import android.util.Size;

/** The stream a use case's pipeline is built for: its resolution. */
public final class StreamSettings {
    public final Size resolution;

    public StreamSettings(Size resolution) {
        this.resolution = resolution;
    }
}
