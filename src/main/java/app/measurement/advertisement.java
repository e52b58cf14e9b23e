/*
 * Subclasses answer isEnabled and supply the tracker; callers can test isEnabled before calling
 * resetSession on the tracker.
 */
package app.measurement;

/**
 * Stands in for the missing app.measurement.advertisement: the analytics service as seen by
 * session tracking (whether collection is enabled, and its session tracker).
 */
public abstract class advertisement {
    public abstract boolean isEnabled();

    public abstract SessionTracker sessionTracker();

    /** Tracks the analytics session. */
    public interface SessionTracker {
        void resetSession();
    }
}
