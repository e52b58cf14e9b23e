/*
 * Exposes ICU's internal character property data through one shared instance. The two code-point
 * lookups delegate straight to UCharacterProperty, and the script extensions are that class's own
 * array.
 */
package unicode;

import android.icu.impl.UCharacterProperty;

/**
 * Unicode character properties, read from the platform's ICU data: the general category and the
 * script words with their extension lists.
 */
public final class CharProperties {
    public static final CharProperties INSTANCE = new CharProperties();

    /** Script-extension lists that the script word points into. */
    public final char[] extensions = UCharacterProperty.INSTANCE.m_scriptExtensions_;

    private CharProperties() {
    }

    /** General category index of the code point (a UCharacterCategory value). */
    public int getTypeIndex(int c) {
        return UCharacterProperty.INSTANCE.getType(c);
    }

    /** The additional property word in the given column for the code point. */
    public int getProperty(int c, int column) {
        return UCharacterProperty.INSTANCE.getAdditional(c, column);
    }
}
