/*
 * Common base for list items, holding a label and a code, both fixed at construction.
 */
package model2;

public abstract class BaseItem {
    public final String label;
    public final String code;

    public BaseItem(String label, String code) {
        this.label = label;
        this.code = code;
    }
}
