/*
 * Tracks per-holder session state and opens camera capture sessions only after earlier sessions'
 * pending work finishes. When the hardware quirk is present, the constructor starts initFuture
 * through AppUtils.createConfig. Otherwise initFuture is already complete with null, so anyone
 * waiting on it proceeds at once. createCaptureSession gathers each given session's pending future
 * into one chained future. It then runs a SessionOpener against the device, config and list2 once
 * that future completes.
 */
package camera;

import app.callback2.ActionDispatcher;

import commands.CommandFactory;

import cameracore.CaptureSessionConfig;

import concurrent.CompleterHandle;

import pending.PendingResult;

import app.tasks.QuirkList;

import core.CallbackExecutor;

import futures.FutureCombiner;
import futures.FutureList;
import futures.ListenableFutureChain;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

import quirk.HardwareQuirk;

import capture.CaptureSession;
import session.SessionCallback;
import session.SessionOpener;

import app.util.AppUtils;

public final class CameraSessionHolder {
    public final Object lock = new Object();
    public final PendingResult initFuture;
    public final boolean hasCapability;
    public CompleterHandle surfaceHolder;
    public final SessionCallback cancelCallback = new SessionCallback(this, 3);
    public boolean closed;

    public CameraSessionHolder(QuirkList quirkList) {
        this.hasCapability = quirkList.contains(HardwareQuirk.class);
        // Without the quirk, initFuture is done immediately with a null value instead of going
        // through the dispatcher.
        this.initFuture = this.hasCapability ? AppUtils.createConfig(new ActionDispatcher(this, 28)) : FutureCombiner.completedFuture(null);
    }

    public static ListenableFutureChain createCaptureSession(CameraDevice device, CaptureSessionConfig sessionConfig, List list2, ArrayList sessions, ActionDispatcher actionDispatcher) {
        ArrayList arrayList3 = new ArrayList();
        // The cast is unchecked, so any element of sessions that is not a CaptureSession fails
        // here with ClassCastException.
        for (CaptureSession captureSession : (ArrayList<CaptureSession>) sessions) {
            arrayList3.add(captureSession.pendingFuture());
        }

        // Copies arrayList3 before wrapping, so the combined future sees exactly the futures
        // gathered above.
        ListenableFutureChain listenableFuture = ListenableFutureChain.from(new FutureList(new ArrayList(arrayList3), false, CommandFactory.directExecutor()));
        SessionOpener sessionOpener = new SessionOpener(actionDispatcher, device, sessionConfig, list2);
        CallbackExecutor callbackExecutor = CommandFactory.directExecutor();
        // The opener runs only after the combined future completes, on the executor from
        // CommandFactory.directExecutor().
        return FutureCombiner.transformAsync(listenableFuture, sessionOpener, callbackExecutor);
    }
}
