/*
 * Carries the camera info needed to choose a frame rate range.
 */
package app.quirks;

import cameracompat.CameraInfoProvider;

/** Camera quirk: a legacy-level camera needs its auto-exposure frame rate range chosen by the app. */
public final class HardwareLevelQuirk {
    /** The camera whose frame rate ranges apply. */
    public final CameraInfoProvider info;

    /**
     * Keeps info as given; nothing here checks it for null.
     */
    public HardwareLevelQuirk(CameraInfoProvider info) {
        this.info = info;
    }
}
