package app.dispatch;

/** How events reach a client. */
public enum DispatchPolicies {
    /** On the thread that posts them. */
    DEFAULT
}
