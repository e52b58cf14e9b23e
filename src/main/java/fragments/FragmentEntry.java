/*
 * A single accessor that returns the implementer's GuardedState.
 */
package fragments;

import camera.GuardedState;

/** Something whose state is shared between threads behind a lock. */
public interface FragmentEntry {
    GuardedState getState();
}
