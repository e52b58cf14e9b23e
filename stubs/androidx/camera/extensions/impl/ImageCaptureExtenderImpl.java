package androidx.camera.extensions.impl;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import java.util.List;

/** Stand-in for the CameraX vendor extension interface for still capture (camera-extensions-stub is not served here). */
public interface ImageCaptureExtenderImpl {
    /**
     * Only these three of the vendor extender interface's methods are declared here.
     */
    void onInit(String cameraId, CameraCharacteristics cameraCharacteristics, Context context);

    List<CaptureRequest.Key> getAvailableCaptureRequestKeys();

    void onDeInit();
}
