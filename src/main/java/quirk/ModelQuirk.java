package quirk;

/** Marks a camera quirk, held in the camera's quirk list, that this camera model needs a workaround. */
public interface ModelQuirk {
}
