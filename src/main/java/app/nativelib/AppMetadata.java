/*
 * All fields are final and set once, so an instance keeps the values current when it was built,
 * e.g. by ServiceClient.buildAppMetadata before consent is sent.
 */
package app.nativelib;

/** What the measurement service is told about the app with each call. */
public final class AppMetadata {
    public final String packageName;
    public final String gmpAppId;
    public final String appInstanceId;
    public final long gmpVersion;
    public final boolean measurementEnabled;

    public AppMetadata(String packageName, String gmpAppId, String appInstanceId, long gmpVersion, boolean measurementEnabled) {
        this.packageName = packageName;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.gmpVersion = gmpVersion;
        this.measurementEnabled = measurementEnabled;
    }
}
