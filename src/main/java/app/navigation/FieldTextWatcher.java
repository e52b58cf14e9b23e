/*
 * Text watcher that forwards each change of an edit field to its fragment, with kind choosing the
 * destination. Kinds 0, 1 and 2 update the name, city and note on an AbstractHistoryFragment's
 * view model. Any other kind passes the text to ComsConfigFragment.validateName.
 */
package app.navigation;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;

import com.dalbelix.kdex.fragment.options.ComsConfigFragment;

public final class FieldTextWatcher implements TextWatcher {

    /**
     * Selects the branch in onTextChanged. The target must be the fragment type that branch casts
     * to, or the first edit throws ClassCastException.
     */
    public final int kind;
    public final Fragment target;

    public FieldTextWatcher(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(android.text.Editable editable) {
    }

    private void onBeforeRemove(int start, int before, int count, CharSequence charSequence) {
    }

    private void onBeforeReplace(int start, int before, int count, CharSequence charSequence) {
    }

    private void onBeforeCount(int start, int before, int count, CharSequence charSequence) {
    }

    private void onBeforeSpan(int start, int before, int count, CharSequence charSequence) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    private void validateAfter(android.text.Editable editable) {
    }

    private void formatAfter(android.text.Editable editable) {
    }

    private void logAfter(android.text.Editable editable) {
    }

    private void trackAfter(android.text.Editable editable) {
    }

    @Override
    public final void onTextChanged(CharSequence chars, int start, int before, int count) {
        // Runs on every edit with the field's whole current text, not just the changed range, so
        // each update receives the complete value; an emptied field passes an empty string.
        switch (kind) {
            case 0:
                String displayName = chars.toString();
                AbstractHistoryFragment h = (AbstractHistoryFragment) target;
                // The name field sets the record's display name.
                h.viewModel.updateName(displayName);
                return;

            case 1:
                String city = chars.toString();
                AbstractHistoryFragment h3 = (AbstractHistoryFragment) target;
                // The city field.
                h3.viewModel.updateCity(city);
                return;

            case 2:
                String area = chars.toString();
                AbstractHistoryFragment h2 = (AbstractHistoryFragment) target;
                // The notes field.
                h2.viewModel.updateNote(area);
                return;

            default:
                String name = chars.toString();
                ComsConfigFragment frag = (ComsConfigFragment)target;
                frag.validateName(name);
                return;
        }
    }
}
