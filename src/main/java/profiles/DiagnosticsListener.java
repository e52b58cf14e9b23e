/*
 * Callback interface with two events; onResult carries an integer code and untyped data.
 */
package profiles;

/** Told what a profile install step reported: a diagnostic, or a result code with its data (a Throwable for failures). */
public interface DiagnosticsListener {
    void onDiagnostic();

    void onResult(int code, Object data);
}
