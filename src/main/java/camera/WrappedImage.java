/*
 * Adapts android.media.Image to the Scheduler interface by passing each getter straight to the
 * image. Planes get new adapters on every call, and the image timestamp becomes the image info.
 */
package camera;

import android.media.Image;

import app.camera.Scheduler;
import app.camera.SpecResult;

import com.dalbelix.kdex.managers.ImagePlane;

import java.nio.ByteBuffer;

/** A platform Image seen as the app's camera image (as CameraX AndroidImageProxy). */
public final class WrappedImage implements Scheduler {
    private final Image image;

    public WrappedImage(Image image) {
        this.image = image;
    }

    @Override
    public Image getImage() {
        return image;
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public ImagePlane[] getPlanes() {
        // Each adapter reads its plane when asked, so its values are those of the plane at that
        // moment.
        Image.Plane[] planes = image.getPlanes();
        ImagePlane[] result = new ImagePlane[planes.length];
        for (int i = 0; i < planes.length; i++) {
            Image.Plane plane = planes[i];
            result[i] = new ImagePlane() {
                public int getRowStride() { return plane.getRowStride(); }
                public int getPixelStride() { return plane.getPixelStride(); }
                // Returns the plane's own buffer, not a copy, so it is no longer valid once close
                // is called.
                public ByteBuffer getBuffer() { return plane.getBuffer(); }
            };
        }
        return result;
    }

    @Override
    public SpecResult getImageInfo() {
        return new SpecResult(image.getTimestamp());
    }

    @Override
    public void close() {
        // Closing gives the image back to its reader; its planes and buffers must not be used
        // afterwards.
        image.close();
    }
}
