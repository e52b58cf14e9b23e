/*
 * Marker interface with no members, used as the type of an adapter's click listener.
 */
package alerts;

public interface ItemCallbacks {
}
