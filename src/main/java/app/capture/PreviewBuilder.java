/*
 * Gathers preview options in a mutable config and turns them into a PreviewConfig when build is
 * called.
 */
package app.capture;

import app.tasks.ImmutableConfig;
import app.tasks.MutableConfig;
import tasks.PreviewConfig;

/** Collects the options of a preview use case (as CameraX's Preview.Builder); kind 1 starts with none set. */
public final class PreviewBuilder {
    public final int kind;
    public final MutableConfig options = MutableConfig.create();

    public PreviewBuilder(int kind) {
        this.kind = kind;
    }

    public PreviewConfig build() {
        // build may be called more than once, and each call makes a new PreviewConfig from the
        // same options object.
        return new PreviewConfig(ImmutableConfig.from(options));
    }
}
