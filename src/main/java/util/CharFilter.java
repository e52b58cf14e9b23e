/*
 * Rebuilds each inserted span from its allowed characters only, and returns null when nothing was
 * removed.
 */
package util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter of the device name: keeps letters, digits, spaces, '-' and '_' and drops every
 * other typed or pasted character.
 */
public final class CharFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Tested per UTF-16 char, so "é" stays, but emoji and other supplementary characters,
            // being surrogate pairs, are dropped.
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_') {
                kept.append(c);
            }
        }
        // null keeps the source unchanged
        return kept.length() == end - start ? null : kept.toString();
    }
}
