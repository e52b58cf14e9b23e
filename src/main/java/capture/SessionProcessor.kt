/*
 * Collects requests under the object's lock. flush copies and clears them as one step, then calls
 * submit outside the lock, so adds made during a submission join the next batch and an empty batch
 * is never submitted.
 */
package capture

/**
 * Gathers the requests of a capture session and hands them to the session in one go when
 * flushed.
 */
class SessionProcessor(private val submit: (List<Any>) -> Unit) {
    private val pending = ArrayList<Any>()

    @Synchronized
    fun add(request: Any) {
        pending.add(request)
    }

    companion object {
        /** Submits what processor has gathered, if anything, and starts a new batch. */
        @JvmStatic
        fun flush(processor: SessionProcessor) {
            val batch: List<Any>
            synchronized(processor) {
                if (processor.pending.isEmpty()) return
                batch = ArrayList(processor.pending)
                processor.pending.clear()
            }
            processor.submit(batch)
        }
    }
}
