package androidx.camera.view;

import android.graphics.Matrix;

/** Stand-in for CameraX's preview transformation: it fits camera frames into the view, filling it centred. */
public final class PreviewTransformation {
    /** The matrix that scales a bufferWidth x bufferHeight frame to cover the view, centred. */
    public Matrix getTransform(int bufferWidth, int bufferHeight, int viewWidth, int viewHeight) {
        Matrix matrix = new Matrix();
        if (bufferWidth > 0 && bufferHeight > 0) {
            // This stub always fills the view and centres the frame, whereas CameraX also applies
            // rotation, the crop rect and the scale type.
            float scale = Math.max((float) viewWidth / bufferWidth, (float) viewHeight / bufferHeight);
            matrix.setScale(scale, scale);
            matrix.postTranslate((viewWidth - bufferWidth * scale) / 2f, (viewHeight - bufferHeight * scale) / 2f);
        }
        return matrix;
    }
}
