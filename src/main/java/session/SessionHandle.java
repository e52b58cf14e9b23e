package session;

/** A capture session as its controller tracks it while it is released. */
public interface SessionHandle {
    /** Closes the session; the result completes once the camera has let it go. */
    pending.PendingResult release();
}
