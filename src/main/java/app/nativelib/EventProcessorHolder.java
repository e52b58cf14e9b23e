/*
 * Passes each event from the binder to the shared ServiceChecks; ensureReady is always called
 * before logEvent, and only the metadata's package name goes along with the event.
 */
package app.nativelib;

/** Where the measurement service's binder hands events in: they go to the service once it is ready. */
public final class EventProcessorHolder {
    public final ServiceChecks checks;

    public EventProcessorHolder(ServiceChecks checks) {
        this.checks = checks;
    }

    public void processEvent(EventEntry event, AppMetadata metadata) {
        checks.ensureReady();
        checks.logEvent(event, metadata.packageName);
    }
}
