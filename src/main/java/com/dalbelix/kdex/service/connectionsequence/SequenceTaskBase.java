/*
 * Shared state for sequence tasks: the context, device and task id given at construction, plus
 * completion and success flags that subclasses set. doRetry and isTimedOut defer to
 * SequenceTaskHelper.
 */
package com.dalbelix.kdex.service.connectionsequence;

import android.content.Context;

import device.DeviceInfo2;

public abstract class SequenceTaskBase implements SequenceTask {

    protected static final int MAX_RETRIES = 5;
    protected static final int TIMEOUT_SEC = 5;

    private Context context;
    private DeviceInfo2 nkDevice;
    private String taskId;
    private boolean taskIsComplete;
    private boolean taskSucceeded;

    /**
     * Left for subclasses to maintain; each stays 0 until a subclass sets it.
     */
    protected int attempts;
    protected long start;
    protected long end;

    public SequenceTaskBase(final Context context, final DeviceInfo2 nkDevice, final String taskId) {
        this.context = context;
        this.nkDevice = nkDevice;
        this.taskId = taskId;
    }

    @Override
    public boolean doRetry() {
        return SequenceTaskHelper.shouldRetry(this);
    }

    public DeviceInfo2 getNkDevice() {
        return nkDevice;
    }

    @Override
    public boolean isTimedOut() {
        return SequenceTaskHelper.isTimedOut(this);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Both flags start false and change only through the setters below.
     */
    public boolean isTaskIsComplete() {
        return taskIsComplete;
    }

    public boolean isTaskSucceeded() {
        return taskSucceeded;
    }

    public void setTaskIsComplete(boolean taskIsComplete) {
        this.taskIsComplete = taskIsComplete;
    }

    public void setTaskSucceeded(boolean taskSucceeded) {
        this.taskSucceeded = taskSucceeded;
    }
}
