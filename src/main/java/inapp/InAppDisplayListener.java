/*
 * Callbacks with no arguments; the implementer decides which views each one changes.
 */
package inapp;

/** Shows or hides the views of an in-app message while its image loads. */
public interface InAppDisplayListener {
    void showViews();

    void hideViews();
}
