package quirk;

/** Marks a camera quirk, held in the camera's quirk list, that says a camera feature is available. */
public interface AvailabilityQuirk {
}
