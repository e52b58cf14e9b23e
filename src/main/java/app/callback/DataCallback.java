package app.callback;

import app.connection.DeviceConnectCallback;

import app.sync.MessageQueueHolder;

import org.threeten.bp.m_2;

/**
 * Define callback for returned data.
 */
public interface DataCallback {
    void onResult(MessageQueueHolder result, m_2 elapsedTime);

    /**
     * Reports a failure by its code, with the connection callback involved.
     */
    void onFailure(String code, DeviceConnectCallback callback);
}
