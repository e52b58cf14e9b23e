/*
 * Tells whether the caller runs on Android's main thread by comparing loopers.
 */
package com.dalbelix.kdex.managers;

import android.os.Looper;

/** Stands in for the missing ThreadUtils. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
