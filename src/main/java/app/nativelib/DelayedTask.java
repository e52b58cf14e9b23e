/*
 * Subclasses supply execute; scheduledAt is a plain public field anyone may change.
 */
package app.nativelib;

/** Work scheduled for later; {@link #scheduledAt} is nonzero while it is pending, and clearing it cancels the run. */
public abstract class DelayedTask {
    public long scheduledAt;

    public abstract void execute();
}
