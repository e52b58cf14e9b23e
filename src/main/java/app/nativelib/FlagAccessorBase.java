/*
 * Gives subclasses access to three stores held by a ServiceChecks owner. Each getter reads the
 * owner's field and passes it through ServiceChecks.ensureInitialized before returning it, so no
 * store is handed out without that call.
 */
package app.nativelib;

public abstract class FlagAccessorBase extends app.components.Component {
    public final ServiceChecks owner;

    /**
     * The owner's runtime (parentLink) is passed to the superclass before owner is set.
     */
    public FlagAccessorBase(ServiceChecks serviceChecks) {
        super(serviceChecks.parentLink);
        this.owner = serviceChecks;
    }

    /**
     * Reads the owner's field on every call, so it returns whatever store the owner holds at that
     * moment.
     */
    public final EventUtils getPrimaryStore() {
        EventUtils primaryStore = this.owner.eventUtils;
        ServiceChecks.ensureInitialized(primaryStore);
        return primaryStore;
    }

    public final MeasurementCore getSecondaryStore() {
        MeasurementCore secondaryStore = this.owner.measurementCore;
        ServiceChecks.ensureInitialized(secondaryStore);
        return secondaryStore;
    }

    public final ConfigStore getCacheStore() {
        ConfigStore cacheStore = this.owner.configStore;
        ServiceChecks.ensureInitialized(cacheStore);
        return cacheStore;
    }
}
