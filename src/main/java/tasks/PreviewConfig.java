/*
 * Adds nothing to OptionsBundle; it only gives the preview's options their own type.
 */
package tasks;

import app.pooling.OptionsBundle;
import app.tasks.Config;

/** The config of a preview use case. */
public final class PreviewConfig extends OptionsBundle {
    public PreviewConfig(Config config) {
        super(config);
    }
}
