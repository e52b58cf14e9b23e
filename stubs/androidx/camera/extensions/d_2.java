package androidx.camera.extensions;

import android.content.Context;

/**
 * Stand-in for CameraX's ExtensionsManager (R8 name d_2; camera-extensions is not served here).
 * The device has no vendor extensions, so no camera supports one.
 */
public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    /** The manager, as an already completed future. */
    public static pending.PendingResult b(Context context, Object cameraProvider) {
        concurrent.ConfigSerializer ready = new concurrent.ConfigSerializer();
        ready.set(INSTANCE);
        return ready;
    }

    /** Whether the camera the selector picks supports the extension. */
    public boolean d(Object cameraSelector) {
        // This stub always returns false, whereas CameraX's ExtensionsManager asks the device's
        // vendor extensions.
        return false;
    }

    /** The selector that turns the extension on; only valid when d says it is supported. */
    public <T> T a(T cameraSelector) {
        throw new IllegalArgumentException("No extension is available for this camera");
    }
}
