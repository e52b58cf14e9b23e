package quirks;

/** Marks a device quirk, held in app.compat.DeviceQuirks, that affects the camera preview. */
public interface PreviewQuirk {
}
