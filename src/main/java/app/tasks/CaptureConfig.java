/*
 * Wraps a given config in an OptionsBundle and adds nothing of its own.
 */
package app.tasks;

import app.pooling.OptionsBundle;

/** The config of a still-capture use case, as a use case is built with it. */
public final class CaptureConfig extends OptionsBundle {
    public CaptureConfig(Config config) {
        super(config);
    }
}
