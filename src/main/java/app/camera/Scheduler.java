/*
 * Gives access to one image's pixels, format, size, planes and capture info; the holder must close
 * it once finished.
 */
package app.camera;

import android.media.Image;

import com.dalbelix.kdex.managers.ImagePlane;

/** One camera image handed to the app (as CameraX ImageProxy); closing it frees the image. */
public interface Scheduler extends AutoCloseable {
    Image getImage();

    int getFormat();

    int getHeight();

    int getWidth();

    ImagePlane[] getPlanes();

    SpecResult getImageInfo();

    /**
     * Declared without a checked exception, so try-with-resources over an image needs no catch.
     */
    @Override
    void close();
}
