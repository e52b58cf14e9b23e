/*
 * Realm model for a profile with a name, notes and a nested LocationRecord. The constructor sets
 * the name and notes to empty strings and creates a LocationRecord, which fills in its own
 * defaults.
 */
package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ProfileRecord extends RealmObject {
    public String notes;
    public String name;
    public LocationRecord location;

    public ProfileRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setDisplayName("");
        setNotes("");
        setLocation(new LocationRecord());
    }

    public LocationRecord getLocation() {
        return this.location;
    }

    public String getName() {
        return this.name;
    }

    public String getNotes() {
        return this.notes;
    }

    public void setLocation(LocationRecord location) {
        this.location = location;
    }

    /**
     * This method writes the name field, and it is the class's only setter for it, since there is
     * no setName.
     */
    public void setDisplayName(String displayName) {
        this.name = displayName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
