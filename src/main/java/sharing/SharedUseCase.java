/*
 * Base for a use case that owns a ChildCameraGroup and leaves building and tearing down the shared
 * pipeline to subclasses.
 */
package sharing;

import app.camera.CameraUseCase;
import app.pooling.OptionsBundle;
import app.tasks.UseCaseConfig;
import cameracore.CaptureSessionConfig;
import tasks.StreamSettings;

/** A use case whose one camera stream feeds several child use cases (as CameraX's StreamSharing). */
public abstract class SharedUseCase extends CameraUseCase {
    /**
     * Created together with the use case and final, so the same child group lasts for the object's
     * whole life, across pipeline rebuilds.
     */
    public final ChildCameraGroup virtualCamera = new ChildCameraGroup();

    protected SharedUseCase(UseCaseConfig config) {
        super(config);
    }

    /** Frees the surfaces and processing of the current pipeline. */
    public abstract void clearPipeline();

    /** Builds the pipeline for the camera cameraId and gives the session config it runs with. */
    public abstract CaptureSessionConfig createPipeline(String cameraId, OptionsBundle config, StreamSettings streamSettings);
}
