/*
 * Untyped single-method function from one object to another.
 */
package app.arch;

/** Maps one value to another (as CameraX's Function). */
public interface Mapper {
    Object apply(Object input);
}
