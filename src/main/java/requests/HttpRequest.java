/*
 * Immutable value object that only stores the five style strings as given, with no parsing or
 * validation.
 */
package requests;

/**
 * How a CTA button looks: its label and its background and text colours, each given as an
 * "#RRGGBB" string (startColor, textStart) and a two-digit alpha (endColor, textEnd) that is put
 * after the '#'.
 */
public final class HttpRequest {
    public final String label;
    public final String startColor;
    public final String endColor;
    public final String textStart;
    public final String textEnd;

    /**
     * The constructor does no checks, so null or malformed colour strings are stored as they are.
     */
    public HttpRequest(String label, String startColor, String endColor, String textStart, String textEnd) {
        this.label = label;
        this.startColor = startColor;
        this.endColor = endColor;
        this.textStart = textStart;
        this.textEnd = textEnd;
    }
}
