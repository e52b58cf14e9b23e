/*
 * Lifecycle of one connection step: start, periodic update, retry and timeout checks, stop, and
 * status queries.
 */
package com.dalbelix.kdex.service.connectionsequence;

public interface SequenceTask {

    void startSequenceTask();

    void updateSequenceTask();

    boolean doRetry();

    boolean isTimedOut();

    void stopSequenceTask();

    boolean sequenceTaskIsComplete();

    boolean sequenceTaskSuccess();
}
