/*
 * Three button hooks where only onPositive is abstract, so a one-method lambda can serve as a
 * DialogCallback.
 */
package ui;

/**
 * Buttons of the app's alert dialogs (AlertDialogs): each dialog button reports to one of these
 * after the dialog is dismissed. Only the positive button is required; the others may do nothing.
 */
public interface DialogCallback {
    void onPositive();

    default void onNegative() {
    }

    default void onNeutral() {
    }
}
