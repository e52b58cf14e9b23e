package app.tasks;

/** A device-specific workaround; QuirkList holds instances of it and is asked by class. */
public interface DeviceQuirk {
}
