/*
 * Holds one volatile flag, so a value written on one thread is seen by the thread that chooses
 * which work runs.
 */
package app.camera;

/** Chooses which of two pieces of work runs (SwitchRunnable kind 4): the first while primary is set. */
public final class RunSelector {
    public volatile boolean primary;

    public RunSelector(boolean primary) {
        this.primary = primary;
    }
}
