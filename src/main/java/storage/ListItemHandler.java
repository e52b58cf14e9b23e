/*
 * The list is addressed by a raw long, which must stay valid for the call.
 */
package storage;

/** Adds one value to the native list at the given pointer. */
public interface ListItemHandler {
    void handleItem(Object value, long listPtr);
}
