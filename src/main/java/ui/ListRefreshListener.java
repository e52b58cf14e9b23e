package ui;

/** The screen that owns a device list adapter (the devices screen); row clicks are handed to it. */
public interface ListRefreshListener {
}
