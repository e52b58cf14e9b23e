/*
 * Keeps one Client, fixed at construction and exposed as a public final field; the holder adds no
 * behaviour of its own.
 */
package clients;

/** Holds a Play Services API client; events reaching the holder make the client reconnect (zzb). */
public final class ClientHolder {
    public final Client client;

    public ClientHolder(Client client) {
        this.client = client;
    }

    /** A Play Services API client under its minified interface. */
    public interface Client {
        /** Reconnects the client. */
        void zzb();
    }
}
