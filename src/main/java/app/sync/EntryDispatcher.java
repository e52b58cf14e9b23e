/*
 * Declares a single callback that receives a target and one key-value map entry to deliver to.
 */
package app.sync;

import java.util.Map;

import app.camera.ObservationTarget;

/** Hands one registered entry (an observer and its registration) the current state of target. */
public interface EntryDispatcher {
    void dispatch(ObservationTarget target, Map.Entry<?, ?> entry);
}
