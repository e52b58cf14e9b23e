/*
 * Exposes a single Flushable output through getOutput.
 */
package app.camera;

import java.io.Flushable;

public interface Holder {
    Flushable getOutput();
}
