/*
 * Connects each new pipeline to the app's surface provider. createPipeline makes a SurfaceRequest
 * at the stream's resolution and either sends it at once or keeps it as pendingRequest until
 * setSurfaceProvider supplies a provider. Only the latest request is kept; a newer pipeline
 * replaces it. The provider is always called through executor, outside the lock, and the builder
 * that is returned already holds the request's deferrable surface.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.tasks.TaskThreads;
import app.tasks.UseCaseConfig;
import cameracore.CaptureSessionConfig;
import core.SurfaceProvider;
import tasks.PreviewConfig;
import tasks.StreamSettings;

/**
 * The preview use case (as CameraX's Preview): each pipeline it builds asks its surface provider,
 * on executor, for a surface of the stream's resolution; the capture session draws into it.
 */
public final class PreviewUseCase extends CameraUseCase {
    /** Surface providers are asked on the main thread unless set otherwise. */
    public static final Executor DEFAULT_EXECUTOR = TaskThreads.mainThread;

    public final PreviewConfig previewConfig;
    /**
     * Can be replaced at any time; send reads it on each call, so a change applies to the next
     * request sent.
     */
    public Executor executor = DEFAULT_EXECUTOR;
    private SurfaceProvider surfaceProvider;
    /** The latest request, kept until a surface provider is set to answer it. */
    private SurfaceRequest pendingRequest;

    public PreviewUseCase(PreviewConfig config) {
        super((UseCaseConfig) () -> config);
        this.previewConfig = config;
    }

    /** Sets who provides the preview's surfaces; a request made before is handed to it now. */
    public void setSurfaceProvider(SurfaceProvider provider) {
        SurfaceRequest request;
        // The lock keeps the provider and the kept request consistent between setSurfaceProvider
        // and createPipeline running on different threads.
        synchronized (this) {
            surfaceProvider = provider;
            request = pendingRequest;
            // Setting null keeps the waiting request for a later provider; a non-null provider
            // takes it, so each request is sent only once.
            pendingRequest = provider == null ? request : null;
        }
        if (provider != null && request != null) {
            send(provider, request);
        }
    }

    /**
     * Builds the pipeline of the bound camera for the stream: a surface request of the stream's
     * resolution, sent to the surface provider; the session config holds the request's surface.
     */
    public SessionBuilder createPipeline(String cameraId, PreviewConfig config, StreamSettings streamSettings) {
        // streamSettings must be non-null here, and getCamera must return a SurfaceRequest.Camera,
        // or this line throws.
        SurfaceRequest request = new SurfaceRequest(streamSettings.resolution, (SurfaceRequest.Camera) getCamera());
        SurfaceProvider provider;
        synchronized (this) {
            provider = surfaceProvider;
            // With a provider present, any older waiting request is dropped, because the new
            // request is sent directly.
            pendingRequest = provider == null ? request : null;
        }
        if (provider != null) {
            send(provider, request);
        }
        SessionBuilder builder = new SessionBuilder();
        builder.surfaces.add(request.deferrableSurface);
        return builder;
    }

    private void send(SurfaceProvider provider, SurfaceRequest request) {
        // The provider runs on executor, by default the main thread, not on the thread that built
        // the pipeline.
        executor.execute(() -> provider.onSurfaceRequested(request));
    }

    /** Collects the surfaces of a capture session config (as CameraX's SessionConfig.Builder). */
    public static final class SessionBuilder {
        public final List<app.tasks.DeferrableSurface> surfaces = new ArrayList<>();

        public CaptureSessionConfig build() {
            // The config holds the collected surfaces and an empty second list.
            return new CaptureSessionConfig(surfaces, Collections.emptyList());
        }
    }
}
