package app.util2;

import android.text.InputFilter;
import android.text.Spanned;

public final class UnsupportedCharFilter implements InputFilter {
    // Rejects the edit if it contains a surrogate, a non-spacing mark or an "other symbol" character.
    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        while (start < end) {
            int type = Character.getType(charSequence.charAt(start));
            // Java character types 19, 6 and 28 are SURROGATE, NON_SPACING_MARK and OTHER_SYMBOL,
            // checked one char at a time.
            if (type == 19 || type == 6 || type == 28) {
                // An empty result drops the whole insertion, while null keeps it unchanged.
                return "";
            }
            start++;
        }
        return null;
    }
}
