package app.typeparse;

/** How many UTF-16 units a code point takes. */
public final class CodePointLength {
    private CodePointLength() {
    }

    /** 2 for a supplementary code point, else 1. */
    public static int lengthOf(int codePoint) {
        return Character.charCount(codePoint);
    }
}
