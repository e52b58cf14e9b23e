package app.model.units;

/** Stands in for the missing app.model.units.DeviceManager: root of the (unused) unit-kind class tree BaseUnit/MetricUnit/ImperialUnit. */
public abstract class DeviceManager {
}
