package profiles;

import camera.CaptureOptions;

import java.util.Set;

/** Which dynamic ranges a camera can combine with a given one. */
public interface RangeConstraints {
    /** The ranges usable together with range; empty when it puts no limit. */
    Set getConstraints(CaptureOptions range);
}
