package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicReference;

import app.holder.MultiTypeHolder;

/**
 * Stand-in for CameraX's PreviewView (camera-view is not served here). The camera code that fills it
 * lives in the app: its surface provider (an app MultiTypeHolder) picks an implementation c0 for
 * each surface request. Until a frame arrives the view shows a blank (black) frame.
 * Fields: i0 the camera info of the last request, c0 the implementation, q the implementation mode,
 * d0 the preview transformation, f0 the stream state, g0_3 the active stream-state observer.
 */
public class PreviewView extends FrameLayout {
    public enum ImplementationMode { PERFORMANCE, COMPATIBLE }

    public enum StreamState { IDLE, STREAMING }

    public Object i0;
    public PreviewViewImplementation c0;
    public ImplementationMode q = ImplementationMode.PERFORMANCE;
    public final PreviewTransformation d0 = new PreviewTransformation();
    public final MutableLiveData<StreamState> f0 = new MutableLiveData<>(StreamState.IDLE);
    public final AtomicReference<Object> g0_3 = new AtomicReference<>();

    private final MultiTypeHolder surfaceProvider = new MultiTypeHolder(this, 30);

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    /** Whether a surface request needs the TextureView implementation rather than the SurfaceView one. */
    public static boolean b(Object surfaceRequest, ImplementationMode mode) {
        // The surface request and device quirks are ignored here, whereas CameraX also checks
        // them.
        return Build.VERSION.SDK_INT <= 24 || mode == ImplementationMode.COMPATIBLE;
    }

    /** Hands this view to a Preview use case. */
    public MultiTypeHolder getSurfaceProvider() {
        return surfaceProvider;
    }

    public MutableLiveData<StreamState> getPreviewStreamState() {
        return f0;
    }

    /** The frame shown now; with no camera frame drawn yet it is blank (black). */
    public Bitmap getBitmap() {
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        // This stub always gives black, whereas CameraX's PreviewView returns the frame it
        // currently shows.
        Bitmap frame = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        return frame;
    }
}
