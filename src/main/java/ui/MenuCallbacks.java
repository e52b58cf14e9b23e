package ui;

/** A screen's answers to its confirm / cancel actions and to the back key. */
public interface MenuCallbacks {
    void onBackPressed();

    void onCancel();

    void onConfirm();
}
