/*
 * Implementations report the zoom range, write the current zoom into each request's options, and
 * read each completed result.
 */
package camera2;

import android.hardware.camera2.TotalCaptureResult;

import cameraconfig.RequestOptionsBuilder;

/** A camera's zoom: its range, the request options that apply it, and each result it sees (as Camera2's ZoomImpl). */
public interface ZoomSupport {
    float getMaxZoom();

    float getMinZoom();

    void addRequestOptions(RequestOptionsBuilder builder);

    void onCaptureCompleted(TotalCaptureResult result);
}
