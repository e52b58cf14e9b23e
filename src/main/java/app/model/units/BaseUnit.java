/*
 * Abstract class that declares nothing beyond what DeviceManager already provides.
 */
package app.model.units;

public abstract class BaseUnit extends DeviceManager {

}
