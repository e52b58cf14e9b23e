/*
 * A single callback with no arguments; implementations carry their own inputs and return nothing.
 */
package tasks;

/** Work deferred to the camera thread. */
public interface Action {
    void execute();
}
