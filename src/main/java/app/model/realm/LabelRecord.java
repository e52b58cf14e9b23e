/*
 * Realm model pairing a text string with an int color, exposed through plain getters and setters.
 */
package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class LabelRecord extends RealmObject {
    public int color;
    public String text;

    public LabelRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getColor() {
        return this.color;
    }

    public String getText() {
        return this.text;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Creates a bare instance that skips the proxy context injection, leaving color at 0 and text
     * null.
     */
    public LabelRecord(int i) {}
}
