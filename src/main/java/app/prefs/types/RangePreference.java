/*
 * Final FragmentPreference whose constructor passes its fragment and key straight up.
 */
package app.prefs.types;

import androidx.fragment.app.I_2;

public final class RangePreference extends FragmentPreference {

    public RangePreference(final I_2 fragment, final String key) {
        super(fragment, key);
    }
}
