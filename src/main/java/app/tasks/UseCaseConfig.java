package app.tasks;

/** The finished config a use case is built from (as CameraX's UseCaseConfig). */
public interface UseCaseConfig extends ConfigProvider {
}
