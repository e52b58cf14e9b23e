/*
 * Reports a fixed extensions-library version of 0.0 with no advanced extender: info always returns
 * the single NONE instance. isAtLeast(v) holds only when v compares at or below that 0.0 version.
 */
package app.camera;

/**
 * The camera-extensions vendor library on this device (as CameraX's ExtensionVersion). None is
 * installed here (the extensions are a stand-in), so its version reads 0.0 and it has no advanced
 * extender.
 */
public final class SdkKey {
    private static final SdkKey NONE = new SdkKey(new BuildKey(0, 0), false);

    public final BuildKey version;
    private final boolean advancedExtender;

    private SdkKey(BuildKey version, boolean advancedExtender) {
        this.version = version;
        this.advancedExtender = advancedExtender;
    }

    public static SdkKey info() {
        return NONE;
    }

    public static BuildKey currentVersion() {
        return info().version;
    }

    public static boolean isAtLeast(BuildKey version) {
        return currentVersion().compareTo(version) >= 0;
    }

    /** True when the library implements the advanced extender. */
    public boolean isValid() {
        // Always false for NONE, the only instance info returns.
        return advancedExtender;
    }
}
