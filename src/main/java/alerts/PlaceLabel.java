/*
 * Wraps one suggestion's text; toString returns that text, which ArrayAdapter's default row view
 * displays.
 */
package alerts;

public final class PlaceLabel {
    public final CharSequence text;

    public PlaceLabel(CharSequence charSequence) {
        this.text = charSequence;
    }

    @Override
    public final String toString() {
        return this.text.toString();
    }
}
