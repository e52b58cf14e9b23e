package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ProfileRecord extends RealmObject {
    public String bio;
    public String displayName;
    public LocationRecord location;

    public ProfileRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Fresh profiles read empty strings and hold their own new LocationRecord, so
        // getLocation() is non-null until replaced.
        setDisplayName("");
        setBio("");
        setLocation(new LocationRecord());
    }

    public LocationRecord getLocation() {
        return this.location;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getBio() {
        return this.bio;
    }

    public void setLocation(LocationRecord location) {
        this.location = location;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }
}
