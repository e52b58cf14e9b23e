package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Collections;
import java.util.Set;

/**
 * The dynamic ranges a camera can stream (as DynamicRangesCompat): the camera's own profiles from
 * API 33, or only standard dynamic range when profiles is null.
 */
public final class ApiDynamicRanges {
    public final DynamicRangeProfiles profiles;

    public ApiDynamicRanges(DynamicRangeProfiles profiles) {
        this.profiles = profiles;
    }

    /** The supported DynamicRangeProfiles constants. */
    public Set<Long> getSupportedProfiles() {
        if (profiles == null) {
            return Collections.singleton(DynamicRangeProfiles.STANDARD);
        }
        return profiles.getSupportedProfiles();
    }
}
