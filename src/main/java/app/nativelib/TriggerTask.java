/*
 * Runs the trigger URIs of subject. subject must be set to an EventManager before run, or the cast
 * fails.
 */
package app.nativelib;

/** Runs the {@link EventManager}'s ({@link #subject}) queued trigger URIs (kind 0). */
public final class TriggerTask implements Runnable {
    public final int kind;
    public Object subject;

    public TriggerTask(int kind) {
        this.kind = kind;
    }

    @Override public void run() {
        ((EventManager) subject).processTriggerUris();
    }
}
