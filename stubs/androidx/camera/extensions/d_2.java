package androidx.camera.extensions;

import android.content.Context;

import java.util.concurrent.Executor;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for CameraX's ExtensionsManager (R8 name d_2; camera-extensions is not served here).
 * The device has no vendor extensions, so no camera supports one.
 */
public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    private d_2() {
    }

    /** The manager, as an already completed future. */
    public static Ready b(Context context, Object cameraProvider) {
        return new Ready(INSTANCE);
    }

    /** Whether the camera the selector picks supports the extension. */
    public boolean d(Object cameraSelector) {
        return false;
    }

    /** The selector that turns the extension on; only valid when d says it is supported. */
    public <T> T a(T cameraSelector) {
        throw new IllegalArgumentException("No extension is available for this camera");
    }

    /** A completed future holding the manager. */
    public static final class Ready implements pending.PendingResult {
        private final d_2 value;

        Ready(d_2 value) {
            this.value = value;
        }

        /** Runs the listener on the executor right away, the value being ready. */
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public d_2 get() {
            return value;
        }

        @Override
        public d_2 get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
