/*
 * Value pair of client and policy: equals uses both, so a set keeps one entry per
 * client-and-policy pair.
 */
package app.listeners;

/** A registered client with its dispatch policy; equal when both are. */
public final class ListenerEntry {
    public final Object client;
    public final Object policy;

    public ListenerEntry(Object client, Object policy) {
        this.client = client;
        this.policy = policy;
    }

    @Override public boolean equals(Object o) {
        if (!(o instanceof ListenerEntry)) return false;
        ListenerEntry e = (ListenerEntry) o;
        return client.equals(e.client) && policy.equals(e.policy);
    }

    @Override public int hashCode() {
        // Agrees with equals: equal entries always give the same hash.
        return client.hashCode() * 31 + policy.hashCode();
    }
}
