/*
 * Start, a suspend-style wait until ready through a Kotlin Continuation, and stop.
 */
package com.cyvotia.inapp;

import kotlin.coroutines.Continuation;

public interface InAppLifecycle {
    void start();

    Object awaitReady(Continuation continuation);

    void stop();
}
