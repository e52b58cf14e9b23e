/*
 * An immutable holder of three strings; nothing here checks them for null or format.
 */
package app.session;

/**
 * What a native crash session is opened with: the app, the OS and the device it runs on.
 */
public final class SessionMetadata {
    public final String appId;
    public final String osVersion;
    public final String deviceModel;

    public SessionMetadata(String appId, String osVersion, String deviceModel) {
        this.appId = appId;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
    }
}
