/*
 * Implements UseCaseConfig by returning the ImmutableConfig given at construction from getConfig,
 * and keeps no other state.
 */
package app.tasks;

/** A use-case config that reads through to the frozen config it was built from. */
public final class DefaultUseCaseConfig implements UseCaseConfig {
    private final ImmutableConfig config;

    public DefaultUseCaseConfig(ImmutableConfig config) {
        this.config = config;
    }

    @Override
    public Config getConfig() {
        return config;
    }
}
