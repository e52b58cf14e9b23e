/*
 * Wrapping an int in an object lets lambdas and other methods change it.
 */
package holders;

/** A mutable int, shared by reference. */
public final class Holder {
    public int value;

    public Holder(int value) {
        this.value = value;
    }
}
