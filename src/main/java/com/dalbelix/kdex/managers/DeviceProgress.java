/*
 * A mutable counter that progressMap entries start at 0 and callers update in place.
 */
package com.dalbelix.kdex.managers;

/** Stands in for the missing DeviceProgress: log download progress (percent) of one device. */
public final class DeviceProgress {
    public int progress;
}
