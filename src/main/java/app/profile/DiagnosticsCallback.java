/*
 * Two hooks a caller implements to hear from baseline profile installation.
 */
package app.profile;

/** Told how installing the app's baseline profile went (as ProfileInstaller.DiagnosticsCallback). */
public interface DiagnosticsCallback {
    void logCompressedProfile();

    /** resultCode is one of the RESULT_* codes of ProfileInstaller; data is the failure, if any. */
    void reportInstallResult(int resultCode, Object data);
}
