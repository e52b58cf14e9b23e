/*
 * An implementer writes only onBackPressed, onCancel and onConfirm, and the dialog hooks forward
 * to them; onNeutral keeps DialogCallback's empty default, so a neutral button does nothing.
 */
package ui;

/**
 * A screen's answers to its confirm / cancel actions and to the back key. The same answers serve
 * the screen's alert dialogs (DialogButtonClickListener): the positive button confirms, the
 * negative one cancels.
 */
public interface MenuCallbacks extends DialogCallback {
    void onBackPressed();

    void onCancel();

    void onConfirm();

    @Override
    default void onPositive() {
        onConfirm();
    }

    @Override
    default void onNegative() {
        onCancel();
    }
}
