/*
 * Bridges one future to another: when the watched future finishes, the pending one held in owner
 * is completed with subject, or with the same failure.
 */
package com.dalbelix.kdex.managers;

import concurrent.CompleterHandle;

import timber.log.Timber;

/**
 * Stands in for the missing ManagerTask: completes a pending future (owner, a CompleterHandle)
 * when the future it listens to completes; subject is what the work was done for, and the pending
 * future completes with it (kind 21: the camera runtime once it is initialized, as CameraX hands
 * on its CameraX instance).
 */
public final class ManagerTask extends ManagerCallback {
    public final int kind;

    public ManagerTask(int kind, Object completer, Object subject) {
        this.kind = kind;
        this.owner = completer;
        this.subject = subject;
    }

    /**
     * The watched future's result is ignored and the pending future always gets subject. owner
     * must be a CompleterHandle, or this throws ClassCastException.
     */
    @Override
    public void onSuccess(Object result) {
        ((CompleterHandle) owner).set(subject);
    }

    /**
     * Logs kind and subject before passing the failure on, so the log shows which task failed.
     */
    @Override
    public void onFailure(Throwable t) {
        Timber.w(t, "Task %d for %s failed", kind, subject);
        ((CompleterHandle) owner).setException(t);
    }
}
