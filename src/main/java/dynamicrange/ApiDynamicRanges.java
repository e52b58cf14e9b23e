package dynamicrange;

import android.hardware.camera2.params.DynamicRangeProfiles;

import camera.CaptureOptions;
import profiles.RangeConstraints;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The dynamic ranges a camera can stream (as DynamicRangesCompat): the camera's own profiles from
 * API 33, or only standard dynamic range when profiles is null.
 */
public final class ApiDynamicRanges implements RangeConstraints {
    /** Standard dynamic range: SDR encoding, 8 bits. */
    private static final CaptureOptions SDR = new CaptureOptions(1, 8);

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

    /**
     * The ranges that can be captured together with range (DynamicRangeProfiles'
     * getProfileCaptureRequestConstraints). Without profiles only SDR is supported, with itself.
     *
     * @throws IllegalArgumentException when the camera does not support range
     */
    @Override
    public Set getConstraints(CaptureOptions range) {
        if (profiles == null) {
            if (!SDR.equals(range)) {
                throw new IllegalArgumentException("DynamicRange is not supported: " + range);
            }
            return Collections.singleton(SDR);
        }
        Long profile = null;
        for (long candidate : profilesOf(range)) {
            if (profiles.getSupportedProfiles().contains(candidate)) {
                profile = candidate;
                break;
            }
        }
        if (profile == null) {
            throw new IllegalArgumentException("DynamicRange is not supported: " + range);
        }
        Set<CaptureOptions> result = new HashSet<>();
        for (Long constraint : profiles.getProfileCaptureRequestConstraints(profile)) {
            CaptureOptions r = rangeOf(constraint);
            if (r != null) {
                result.add(r);
            }
        }
        return Collections.unmodifiableSet(result);
    }

    /** The profiles that stream range, in order of preference (encodings 1 SDR, 3 HLG, 4 HDR10, 5 HDR10+, 6 Dolby Vision). */
    private static long[] profilesOf(CaptureOptions range) {
        switch (range.encoding * 100 + range.bitDepth) {
            case 108:
                return new long[]{DynamicRangeProfiles.STANDARD};
            case 310:
                return new long[]{DynamicRangeProfiles.HLG10};
            case 410:
                return new long[]{DynamicRangeProfiles.HDR10};
            case 510:
                return new long[]{DynamicRangeProfiles.HDR10_PLUS};
            case 610:
                return new long[]{DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM, DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO,
                        DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF, DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF_PO};
            case 608:
                return new long[]{DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM, DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM_PO,
                        DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF, DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF_PO};
            default:
                return new long[0];
        }
    }

    /** The range a profile streams, or null for a profile this app does not know. */
    private static CaptureOptions rangeOf(long profile) {
        if (profile == DynamicRangeProfiles.STANDARD) return SDR;
        if (profile == DynamicRangeProfiles.HLG10) return new CaptureOptions(3, 10);
        if (profile == DynamicRangeProfiles.HDR10) return new CaptureOptions(4, 10);
        if (profile == DynamicRangeProfiles.HDR10_PLUS) return new CaptureOptions(5, 10);
        if (profile == DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM || profile == DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO
                || profile == DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF || profile == DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF_PO) {
            return new CaptureOptions(6, 10);
        }
        if (profile == DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM || profile == DynamicRangeProfiles.DOLBY_VISION_8B_HDR_OEM_PO
                || profile == DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF || profile == DynamicRangeProfiles.DOLBY_VISION_8B_HDR_REF_PO) {
            return new CaptureOptions(6, 8);
        }
        return null;
    }
}
