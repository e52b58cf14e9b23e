package app.camera;

import tasks.Flushable;

/**
 * Implementations supply the Flushable that their output goes to.
 */
public interface Holder {
    Flushable getOutput();
}
