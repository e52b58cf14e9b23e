package app.sync2;

import app.slots.SlotOwner;

/** A state flow whose collectors hold {@link SelectWaiter} slots (as kotlinx StateFlowImpl). */
public class SharedState extends SlotOwner {
}
