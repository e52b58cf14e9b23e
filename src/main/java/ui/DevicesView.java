package ui;

/** The screen a BleScanner reports scan start and stop to (the devices screen). */
public interface DevicesView {
}
