/*
 * Maps a context to a version string; implementers decide where the string comes from.
 */
package app.camera;

import android.content.Context;

/** Works out a library's version text from the app's context. */
public interface CameraXConfigProvider {
    String resolveName(Context context);
}
