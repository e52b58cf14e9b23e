/*
 * Plain holder for one conditional user property. ServiceChecks.applyOption writes these fields
 * into a conditional_properties row, and clearOption deletes that row by the metadata's package
 * name and the property's name.
 */
package app.nativelib;

/** A conditional user property: property is set while active; it becomes active when triggerEventName is logged (or at once without one). */
public final class OptionsListener {
    public final String appId;
    public final String origin;
    public final UserProperty property;
    public final String triggerEventName;
    /**
     * Not final, because active can change after creation; applyOption stores it as 1 or 0.
     */
    public boolean active;

    public OptionsListener(String appId, String origin, UserProperty property, String triggerEventName, boolean active) {
        this.appId = appId;
        this.origin = origin;
        this.property = property;
        this.triggerEventName = triggerEventName;
        this.active = active;
    }
}
