/*
 * Records a single completion under the object's lock, so two concurrent completers can't both
 * succeed.
 */
package app.scope;

/** A coroutine scope's job: it completes once, with a value or an exceptional state. */
public class ScopeCoroutine<T> {
    private boolean completed;
    private Object state;

    /** Completes the job with the proposed state and returns it; a second completion throws. */
    public synchronized Object makeCompletingOnce(Object proposed) {
        // The flag, not state, marks completion, since a job may complete with null.
        if (completed) {
            throw new IllegalStateException("Job " + this + " is already complete or completing, but is being completed with " + proposed);
        }
        completed = true;
        state = proposed;
        return proposed;
    }

    public synchronized Object getState() {
        return state;
    }
}
