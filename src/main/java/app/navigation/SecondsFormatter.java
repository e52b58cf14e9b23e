/*
 * Shows a picker value as seconds in the default locale, so 30 becomes "30 sec".
 */
package app.navigation;

import android.widget.NumberPicker;

import java.util.Locale;

public final class SecondsFormatter
implements NumberPicker.Formatter {
    @Override
    public String format(int value) {
        return String.format(Locale.getDefault(), "%d sec", Integer.valueOf(value));
    }
}
