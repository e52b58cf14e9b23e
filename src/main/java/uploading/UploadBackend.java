/*
 * A Backend that adds nothing: decorate hands back the very snapshot it receives.
 */
package uploading;

import backends.Backend;
import events.EventSnapshot;

/** The backend that uploads events in batches; it stores each event as given. */
public final class UploadBackend implements Backend {
    @Override
    public EventSnapshot decorate(EventSnapshot event) {
        return event;
    }
}
