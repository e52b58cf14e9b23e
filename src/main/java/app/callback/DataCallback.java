package app.callback;

import callbacks.DeviceConnectCallback;

import networking.MessageQueueHolder;

import org.threeten.bp.m_2;

/**
 * Define callback for returned data.
 */
public interface DataCallback {
    void onResult(MessageQueueHolder result, m_2 elapsedTime);

    /**
     * Fetches the data of the device at address; callback is told the outcome.
     */
    void fetch(String address, DeviceConnectCallback callback);
}
