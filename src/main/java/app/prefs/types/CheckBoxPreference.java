/*
 * Final BasePreference whose constructor only forwards its fragment and key to the superclass.
 */
package app.prefs.types;

import androidx.fragment.app.I_2;

public final class CheckBoxPreference extends BasePreference {

    public CheckBoxPreference(
            final I_2 fragment, final String key
    ) {
        super(fragment, key);
    }
}
