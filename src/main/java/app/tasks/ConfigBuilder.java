package app.tasks;

/** Builds a use-case config (as CameraX's ExtendableBuilder / UseCaseConfig.Builder). */
public interface ConfigBuilder {
    /** The config being filled in. */
    MutableOptions getMutableConfig();

    /** A frozen use-case config of what has been set so far. */
    UseCaseConfig getUseCaseConfig();
}
