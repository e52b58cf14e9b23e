/*
 * Provides frozen configs: one shared empty instance, and copies made through from or of. Both
 * constructors are private, so these factories are the only way to get one.
 */
package app.tasks;

import app.pooling.OptionsBundle;

/** A config that no longer changes (as CameraX's OptionsBundle.from). */
public final class ImmutableConfig extends OptionsBundle {
    /** The config with no options. */
    public static final ImmutableConfig EMPTY = new ImmutableConfig();

    private ImmutableConfig() {
        super();
    }

    private ImmutableConfig(Config config) {
        super(config);
    }

    /** A copy of config; later changes to config don't show in it. */
    public static ImmutableConfig from(Config config) {
        return new ImmutableConfig(config);
    }

    /** The same as from: a frozen copy of a builder's config. */
    public static ImmutableConfig of(MutableConfig config) {
        return from(config);
    }
}
