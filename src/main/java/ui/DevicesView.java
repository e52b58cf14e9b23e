package ui;

/** The screen that lists the meters a scan finds (BleScanner reports to it). */
public interface DevicesView {
}
