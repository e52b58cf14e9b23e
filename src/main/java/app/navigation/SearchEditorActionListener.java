/*
 * Logs the search box text when the keyboard's Done action fires and otherwise does nothing.
 */
package app.navigation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import logging.AppLog;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final LocationPickerFragment host;

    public SearchEditorActionListener(LocationPickerFragment host) {
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LocationPickerFragment host = this.host;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Object[] objArr = {host.binding.searchInput.getText()};
            AppLog.tree.debug("EDITOR ACTION DONE. Text: %s", objArr);
        }
        // Returning false lets the default editor action handling still run.
        return false;
    }
}
