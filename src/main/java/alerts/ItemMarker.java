/*
 * Empty marker type; StickyHeaderDecoration stores its header source as one and casts it to
 * DeviceAdapter.
 */
package alerts;

public interface ItemMarker {
}
