/*
 * Static holder for a fallback DeviceManager and a separately assignable handler.
 */
package app.registry;

import app.device.DeviceManager;

public abstract class HandlerRegistry {

    public static final DeviceManager defaultHandler = new DeviceManager(null, null, null);

    public static DeviceManager handler;
}
