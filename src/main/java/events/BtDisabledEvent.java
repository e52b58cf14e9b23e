package events;

/** Bluetooth was turned off. */
public class BtDisabledEvent {
}
