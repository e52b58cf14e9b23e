package quirk;

/** Marks a camera quirk, held in the camera's quirk list: a new capture session waits until the camera is ready. */
public interface HardwareQuirk {
}
