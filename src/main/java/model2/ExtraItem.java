/*
 * ComparableItem that adds primary and secondary text, both null until set. Ordering is inherited
 * unchanged.
 */
package model2;

public final class ExtraItem extends ComparableItem {
    public String secondaryText;
    public String primaryText;

    public ExtraItem(String label, String code, int idx, boolean flagged, boolean active, boolean locked) {
        super(label, code, idx, flagged, active, locked);
    }
}
