/*
 * Creates one shared instance lazily from a creator function, using double-checked locking over a
 * volatile field.
 */
package app.common

/**
 * Holds one instance built on first use from the argument of the first getInstance call; later
 * calls return it whatever their argument.
 */
open class SingletonHolder<in A, out T>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        // Fast path: once an instance exists, it is returned without taking the lock.
        instance?.let { return it }
        return synchronized(this) {
            // The creator is dropped after success so its captures can be freed; if it throws,
            // nothing is stored and the next call tries again.
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
