/*
 * Single factory method; whether each call returns a new object is up to the implementation.
 */
package loading;

/** Creates the object its holder was set up for. */
public interface ObjectFactory {
    Object createFactory();
}
