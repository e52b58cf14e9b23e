/*
 * Binds a still capture and a preview to one camera picked from the factory's ids, gives both the
 * same stream size and marks the camera OPEN. It remembers what it bound so unbindAll can detach
 * each use case and mark the camera CLOSED, and it ties unbindAll to the owner's destruction.
 */
package app.provider;

import android.util.Size;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import app.camera.CameraProviderFactory;
import app.camera.CameraUseCase;
import app.camera.ParseState;
import app.camera.PreviewUseCase;
import app.camera.SurfaceRequest;
import app.capture.CameraChoice;
import app.tasks.OutputOptions;
import camera.CameraStateObservable;
import tasks.StreamSettings;

/**
 * Binds use cases to a camera for as long as a lifecycle lasts (as CameraX's
 * ProcessCameraProvider). The cameras come from the initialized runtime; the bound camera is
 * OPEN until its use cases are unbound.
 */
public final class CameraProviderHandle {
    private static final Size DEFAULT_RESOLUTION = new Size(640, 480);

    public final CameraProviderFactory factory;
    /**
     * Every use case bound so far; each bind adds two entries and unbindAll clears the list.
     */
    private final List<CameraUseCase> bound = new ArrayList<>();
    /**
     * The last camera bound; kept after unbindAll so a later bind with the same id reuses it.
     */
    private BoundCamera camera;

    public CameraProviderHandle(CameraProviderFactory factory) {
        this.factory = factory;
    }

    /** A camera the runtime knows: its id as camera info, and its state. */
    public static final class BoundCamera implements SurfaceRequest.Camera {
        public final String cameraId;
        public final CameraStateObservable state = new CameraStateObservable();

        BoundCamera(String cameraId) {
            this.cameraId = cameraId;
        }

        @Override
        public Object getCameraInfo() {
            return cameraId;
        }

        @Override
        public CameraStateObservable getCameraState() {
            return state;
        }
    }

    /**
     * Binds the still capture and the preview to the camera selector picks, at the capture's
     * target size (else 640x480), until owner is destroyed. Returns the camera.
     */
    public BoundCamera bind(LifecycleOwner owner, CameraChoice selector, ParseState capture, PreviewUseCase preview) {
        String[] ids = factory.cameraIds;
        if (ids == null || ids.length == 0) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        // Camera ids list the back camera first; a front camera is the next one when there is one.
        String cameraId = selector.lensFacing == 0 && ids.length > 1 ? ids[1] : ids[0];
        // Reusing the object keeps one state observable per id, so its watchers see both OPEN and
        // CLOSED. Example: ids {"0","1"} with lensFacing 0 picks "1"; ids {"0"} picks "0" whatever
        // the lens.
        BoundCamera bindTo = camera != null && camera.cameraId.equals(cameraId) ? camera : new BoundCamera(cameraId);
        camera = bindTo;
        // Falls back to 640x480 only when the capture config has no output size; the preview gets
        // the same stream.
        Size resolution = capture.captureConfig.getOr(OutputOptions.OUTPUT_SIZE, DEFAULT_RESOLUTION);
        StreamSettings stream = new StreamSettings(resolution);
        capture.bindToCamera(bindTo, cameraId);
        // The builder is also kept in capture.sessionConfigBuilder; what it builds becomes the
        // capture's session config.
        capture.updateSessionConfig((capture.sessionConfigBuilder = capture.createPipeline(cameraId, capture.captureConfig, stream)).build());
        preview.bindToCamera(bindTo, cameraId);
        preview.updateSessionConfig(preview.createPipeline(cameraId, preview.previewConfig, stream).build());
        bound.add(capture);
        bound.add(preview);
        bindTo.state.state.postValue("OPEN");
        // Each bind adds another observer; on destroy, unbindAll detaches every bound use case,
        // including ones bound for other owners.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                unbindAll();
            }
        });
        return bindTo;
    }

    /** Unbinds every use case; the camera closes. */
    public void unbindAll() {
        for (CameraUseCase useCase : bound) {
            // A null camera and id detach the use case.
            useCase.bindToCamera(null, null);
        }
        bound.clear();
        if (camera != null) {
            camera.state.state.postValue("CLOSED");
        }
    }
}
