/*
 * Gathers still-capture options in a mutable config; build passes them through
 * ImmutableConfig.from and wraps the result in a CaptureConfig inside a ParseState.
 */
package app.builders;

import app.camera.ParseState;
import app.tasks.CaptureConfig;
import app.tasks.ImmutableConfig;
import app.tasks.MutableConfig;

/** Collects the options of a still-capture use case (as CameraX's ImageCapture.Builder); kind 1 starts with none set. */
public final class CaptureBuilder {
    public final int kind;
    public final MutableConfig options = MutableConfig.create();

    public CaptureBuilder(int kind) {
        this.kind = kind;
    }

    /** The still-capture use case made with the options set. */
    public ParseState build() {
        return new ParseState(new CaptureConfig(ImmutableConfig.from(options)));
    }
}
