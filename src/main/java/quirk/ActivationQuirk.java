package quirk;

/** Marks a device quirk, held in app.compat.DeviceQuirks, that turns a camera workaround on. */
public interface ActivationQuirk {
}
