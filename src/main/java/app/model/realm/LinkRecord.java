/*
 * Realm model for a link: a target id and a RealmList of children, set through the setters or in
 * one step through the two-argument constructor.
 */
package app.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class LinkRecord extends RealmObject {
    public RealmList children;
    public long targetId;

    public LinkRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public RealmList getChildren() {
        return this.children;
    }

    public long getTargetId() {
        return this.targetId;
    }

    public void setChildren(RealmList children) {
        this.children = children;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * Stores the given list reference as it is, without copying it, so a null list stays null and
     * the caller's list is shared.
     */
    public LinkRecord(long targetId, RealmList children) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.targetId = targetId;
        this.children = children;
    }
}
