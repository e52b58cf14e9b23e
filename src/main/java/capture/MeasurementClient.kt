/*
 * One operation: refresh makes the source fetch its measurements again.
 */
package capture

/** A source of measurements that fetches them again on refresh. */
interface MeasurementClient {
    fun refresh()
}
