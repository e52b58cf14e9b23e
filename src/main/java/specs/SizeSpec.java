/*
 * Holds no state; every instance is empty and differs from the others only by identity.
 */
package specs;

/** The size limits a camera output is chosen by; CompositeCallback kind 14 requires two of them. */
public final class SizeSpec {
    public SizeSpec() {}
}
