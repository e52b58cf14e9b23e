/*
 * Mutable entry that adds start and end texts and indices, depth, a tag, a second label, and open
 * and selected states to the base label and code.
 */
package model2;

public final class DetailedEntry extends BaseItem {
    public String endText;
    public String startText;
    public boolean open;
    public boolean selected;
    public String label4;
    public String tag;
    public int depth;
    public int startIndex;
    public int endIndex;

    public DetailedEntry(String label, String code) {
        super(label, code);
    }
}
