/*
 * One-method callback interface; DeviceSelectionFragment implements it to react when the sheet
 * closes.
 */
package app.navigation;

/** Told when a BottomSheetOptionsFragment it opened is dismissed. */
public interface DismissListener {
    void onDismiss();
}
