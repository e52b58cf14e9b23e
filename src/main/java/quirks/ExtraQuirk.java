package quirks;

/** Marks a device quirk, held in app.compat.DeviceQuirks, that affects camera extension modes. */
public interface ExtraQuirk {
}
