/*
 * Callers pass a whole byte array and act on the true or false answer.
 */
package app.bytes;

/** A test on a raw frame of bytes. */
public interface BytePredicate {
    boolean test(byte[] bytes);
}
