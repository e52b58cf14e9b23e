package app.slots;

/** A flow whose collectors each hold a {@link Slot} (as kotlinx AbstractSharedFlow). */
public abstract class SlotOwner {
}
