/*
 * Holds only the runtime reference it gets through Component and adds no fields or methods of its
 * own.
 */
package app.nativelib;

import app.components.Component;

/** Component of the measurement runtime that keeps the session across activity pauses (attached at start-up). */
public final class SessionTracker extends Component {
    public SessionTracker(MeasurementRuntime host) {
        super(host);
    }
}
