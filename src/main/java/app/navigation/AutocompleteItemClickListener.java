/*
 * Handles a pick from the address autocomplete list: it reads the current address text, logs it,
 * and when the text is non-empty writes it to the history held by the picker's realmHolder and
 * sends it back with the picker's latitude and longitude.
 */
package app.navigation;

import android.view.View;
import android.widget.AdapterView;

import app.data.realm.DataListBase;
import app.sync.MultiTaskRunner;
import logging.AppLog;

public final class AutocompleteItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    public final LocationPickerFragment fragment;

    public AutocompleteItemClickListener(LocationPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LocationPickerFragment picker = this.fragment;
        String text = picker.binding.addressInput.getText().toString();

        Object[] args = new Object[]{text};
        AppLog.logger.log("AUTOCOMPLETE VIEW ITEM SELECTED. Text: %s", args);

        // Empty text skips both the history write and sendResult, so nothing is returned for a
        // blank field.
        if (!text.isEmpty()) {
            DataListBase history = (DataListBase) picker.realmHolder.target;
            ((io.realm.N_2) history.realm).S(new MultiTaskRunner(19, history, text));
            picker.sendResult(text, picker.latitude, picker.longitude);
        }
    }
}
