/*
 * Base for completion callbacks: subclasses receive either a result or a failure, and the two
 * public fields carry context set by the creator.
 */
package com.dalbelix.kdex.managers;

/**
 * Stands in for the missing ManagerCallback: a future completion callback (as Guava's
 * FutureCallback) that remembers what it was created for (owner) and about (subject).
 */
public abstract class ManagerCallback {
    public Object owner;
    public Object subject;

    public abstract void onSuccess(Object result);

    public abstract void onFailure(Throwable t);
}
