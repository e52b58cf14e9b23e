/*
 * Reads the capture request keys an image capture extender reports. Whether onInit and onDeInit
 * wrap that query is decided by one flag, taken from the device quirk registry when the reader is
 * built.
 */
package R;

import app.compat.DeviceQuirks;
import app.compat.SamsungLegacyFix;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;

import androidx.camera.extensions.impl.ImageCaptureExtenderImpl;

import java.util.List;

public final class CaptureKeysReader {
    /**
     * A field initializer, so it runs once per instance at construction; quirks registered after
     * that are not seen by this reader.
     */
    public final boolean extensionPresent = DeviceQuirks.quirks.get(SamsungLegacyFix.class) != null;

    // When the quirk is present the extender has to be initialised around the query.
    public final List readCaptureKeys(ImageCaptureExtenderImpl imageCaptureExtenderImpl, String cameraId, CameraCharacteristics cameraCharacteristics, Context context) {
        boolean needsInit = extensionPresent;
        if (needsInit) {
            imageCaptureExtenderImpl.onInit(cameraId, cameraCharacteristics, context);
        }
        try {
            return imageCaptureExtenderImpl.getAvailableCaptureRequestKeys();
        } finally {
            if (needsInit) {
                imageCaptureExtenderImpl.onDeInit();
            }
        }
    }
}
