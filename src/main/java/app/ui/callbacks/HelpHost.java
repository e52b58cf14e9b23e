/*
 * Implementers open help on request and follow their screen's start and stop.
 */
package app.ui.callbacks;

/** A screen part with a help menu item, started and stopped with its screen. */
public interface HelpHost {
    void openHelp();

    void onStart();

    void onStop();
}
