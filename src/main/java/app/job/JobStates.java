/*
 * Holds a unique marker object, told apart by identity and named only in toString, plus an unbox
 * step that returns the state unchanged.
 */
package app.job;

/** Markers and helpers for job states. */
public final class JobStates {
    private JobStates() {}

    /** Returned by a completing job that must still wait for its children. */
    public static final Object waitingChildren = new Object() {
        @Override
        public String toString() {
            return "COMPLETING_WAITING_CHILDREN";
        }
    };

    /** The value a final state stands for; states are kept unboxed, so it is the state itself. */
    public static Object unboxState(Object state) {
        return state;
    }
}
