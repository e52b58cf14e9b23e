/*
 * Base item that adds a mutable enabled flag and text, which start false and null.
 */
package model2;

public final class SimpleItem extends BaseItem {
    public boolean enabled;
    public String text;

    public SimpleItem(String str, String str2) {
        super(str, str2);
    }
}
