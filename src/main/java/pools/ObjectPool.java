/*
 * The boolean from release tells whether the pool took the instance back.
 */
package pools;

/** Reuses objects instead of allocating new ones (as androidx Pools.Pool); acquire gives null when empty. */
public interface ObjectPool {
    Object acquire();

    boolean release(Object instance);
}
