/*
 * Realm model wrapping one RealmList. The no-arg constructor sets it to a new empty list, so
 * getItems on a fresh unmanaged instance returns an empty list rather than null.
 */
package app.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ListHolderRecord extends RealmObject {
    public RealmList items;

    public ListHolderRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setItems(new RealmList());
    }

    public RealmList getItems() {
        return this.items;
    }

    public void setItems(RealmList items) {
        this.items = items;
    }
}
