/*
 * A mutable progress counter that LogSyncManager creates at 0 for each new device id.
 */
package com.dalbelix.kdex.managers;

/** Stands in for the missing SyncSession: log sync progress (percent) of one device. */
public final class SyncSession {
    public int progress;
}
