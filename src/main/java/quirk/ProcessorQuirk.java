package quirk;

/** Marks a device quirk, held in app.compat.DeviceQuirks, for the image processing of still captures. */
public interface ProcessorQuirk {
}
