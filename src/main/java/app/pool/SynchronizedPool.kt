package app.pool

import androidx.core.util.Pools

class SynchronizedPool (capacity : Int) : Pools.SimplePool<Any>(capacity) {

    /**
     * acquire and release both lock this one object, so they never run concurrently.
     */
    val lock = Any()

    /**
     * Overriding [release] to make it Synchronized()
     */
    override fun release(instance: Any) = synchronized(lock) {
        super.release(instance)
    }

    /**
     * Overriding [acquire] to make it Synchronized()
     */
    override fun acquire(): Any? = synchronized(lock) {
        super.acquire()
    }

}
