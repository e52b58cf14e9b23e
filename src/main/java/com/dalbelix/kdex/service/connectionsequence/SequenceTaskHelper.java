/*
 * Both checks return false for any task, so tasks that rely on them never retry or time out.
 */
package com.dalbelix.kdex.service.connectionsequence;

public abstract class SequenceTaskHelper {
    public static boolean shouldRetry(SequenceTask sequenceTask) {
        return false;
    }

    public static boolean isTimedOut(SequenceTask sequenceTask) {
        return false;
    }
}
