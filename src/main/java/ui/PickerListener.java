/*
 * Receives the one chosen int from a picker dialog.
 */
package ui;

/** Told the value picked in a NumberPickerDialogFragment when its OK button is pressed. */
public interface PickerListener {
    void onValueSelected(int value);
}
