/*
 * Keeps a set of sessions that are being released and passes release requests on to each session.
 */
package session;

import java.util.HashSet;

import pending.PendingResult;

/** Keeps the capture sessions that are being released (as Camera2CameraImpl's releasing sessions). */
public final class ConnectionController {
    public final HashSet<SessionHandle> releasingSessions = new HashSet<>();

    /**
     * Returns the session's own result and leaves releasingSessions unchanged.
     */
    public PendingResult releaseSession(SessionHandle session) {
        return session.release();
    }
}
