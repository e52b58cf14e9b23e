/*
 * Rebuilds a use case's camera pipeline when run, with kind choosing which of three use case types
 * target is cast to. Each branch rebuilds only while the use case has a camera whose id equals
 * tag, so a reset for a camera the use case has since left does no rebuild. The ParseState branch
 * pauses its picture manager around the rebuild and requeues an unfinished request. The shared
 * branch also resets each child of its virtual camera.
 */
package app.camera;

import tasks.Action;
import app.tasks.CaptureConfig;
import app.pooling.OptionsBundle;
import tasks.PreviewConfig;
import tasks.StreamSettings;

import threads.ThreadCheck;

import capture.PendingCapture;
import capture.PictureManager;

import sharing.ChildCameraGroup;
import sharing.SharedUseCase;

import logging.Logger2;

import j$.util.Objects;

import java.util.Set;
import java.util.concurrent.Future;

public final class CaptureTask implements Action {
    /**
     * 0 selects the ParseState branch, 1 the PreviewUseCase branch, and any other value the
     * SharedUseCase branch; target must match or the cast fails.
     */
    public final int kind;
    public final CameraUseCase target;
    public final String tag;
    public final OptionsBundle extra;
    public final StreamSettings callback;

    public CaptureTask(CameraUseCase target, String tag, OptionsBundle extra, StreamSettings callback, int kind) {
        this.kind = kind;
        this.target = target;
        this.tag = tag;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final void execute() {

        switch (kind) {
            case 0: {
                ParseState ui = (ParseState) target;

                if (ui.getCamera() != null && Objects.equals(tag, ui.getCameraId())) {
                    // Pause the manager; an unfinished in-flight request is aborted and queued again
                    PictureManager manager = ui.pictureManager;
                    ThreadCheck.check();
                    manager.paused = true;
                    PendingCapture inFlight = manager.inFlightRequest;
                    if (inFlight != null) {
                        ThreadCheck.check();
                        // Only a request whose result is still pending is aborted; a finished one
                        // is left alone and not requeued.
                        if (!inFlight.captureResult.future.isDone()) {
                            CaptureException exception = new CaptureException("The request is aborted silently and retried.", null);
                            ThreadCheck.check();
                            inFlight.aborted = true;
                            Future future = inFlight.captureFuture;
                            Objects.requireNonNull(future);
                            future.cancel(true);
                            inFlight.callback.onError(exception);
                            inFlight.completer.set(null);
                            PictureManager owner = inFlight.manager;
                            ThreadCheck.check();
                            Logger2.debug("TakePictureManager", "Add a new request for retrying.");
                            // addFirst puts the aborted request at the head of the queue, so it is
                            // retried before any request queued after it.
                            owner.requestQueue.addFirst(inFlight.request);
                            owner.issueNextRequest();
                        }
                    }
                    ui.clearPipeline(true);
                    // The new builder is stored in sessionConfigBuilder before its built config is
                    // applied, so the use case keeps the builder for the new pipeline.
                    ui.updateSessionConfig((ui.sessionConfigBuilder = ui.createPipeline(tag, (CaptureConfig) extra, callback)).build());
                    ui.notifyReset();
                    // The field is read again instead of reusing manager, so the instance held
                    // after the rebuild is the one that is unpaused.
                    PictureManager resumed = ui.pictureManager;
                    ThreadCheck.check();
                    resumed.paused = false;
                    resumed.issueNextRequest();
                } else {
                    // With no camera or a different id, the pipeline is still cleared, but with
                    // false instead of true.
                    ui.clearPipeline(false);
                }
                break;
            }
            case 1: {
                PreviewUseCase fi = (PreviewUseCase) target;

                if (fi.getCamera() != null && Objects.equals(tag, fi.getCameraId())) {
                    fi.updateSessionConfig(fi.createPipeline(tag, (PreviewConfig) extra, callback).build());
                    fi.notifyReset();
                }
                break;
            }
            default: {
                SharedUseCase ui = (SharedUseCase) target;

                // Unlike the other branches, clearing happens before the camera check, so it runs
                // even when the ids differ.
                ui.clearPipeline();
                if (ui.getCamera() != null && Objects.equals(tag, ui.getCameraId())) {
                    ui.updateSessionConfig(ui.createPipeline(tag, extra, callback));
                    ui.notifyReset();

                    ChildCameraGroup si = ui.virtualCamera;
                    ThreadCheck.check();

                    for (CameraUseCase u : (Set<CameraUseCase>) si.children) {
                         si.resetChild(u);
                    }
                }
                break;
            }
        }
    }
}
