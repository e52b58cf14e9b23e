/*
 * Carries nothing but the provider's kind number, fixed at construction.
 */
package instances;

/** A fresh default instance handed out by a provider; kind tells which provider made it. */
public final class DefaultInstance {
    public final int kind;

    public DefaultInstance(int kind) {
        this.kind = kind;
    }
}
