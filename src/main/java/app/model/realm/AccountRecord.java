/*
 * Realm model for an account, made of scalar fields, RealmList links and a single ProfileRecord,
 * all reached through plain getters and setters. It implements IdentifiedRecord by reporting the
 * username as the identifier and the revision as the version. The no-arg constructor first lets a
 * Realm-generated proxy subclass inject its object context. It then attaches a fresh
 * ProfileRecord, so a new unmanaged account starts with a non-null profile.
 */
package app.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AccountRecord extends RealmObject implements IdentifiedRecord {
    public double balance;
    public long createdAt;
    public String displayName;
    public String email;

    public RealmList permissions;
    public ProfileRecord profile;
    public RealmList roles;
    public long revision;
    public RealmList sessions;
    public String username;

    public AccountRecord() {
        // The instanceof check is true only for Realm's generated proxy subclasses, so plain
        // instances skip the injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setProfile(new ProfileRecord());
    }

    public double getBalance() {
        return this.balance;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getEmail() {
        return this.email;
    }

    public RealmList getPermissions() {
        return this.permissions;
    }

    public ProfileRecord getProfile() {
        return this.profile;
    }

    public RealmList getRoles() {
        return this.roles;
    }

    public long getRevision() {
        return this.revision;
    }

    public RealmList getSessions() {
        return this.sessions;
    }

    public String getUsername() {
        return this.username;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPermissions(RealmList permissions) {
        this.permissions = permissions;
    }

    public void setProfile(ProfileRecord profile) {
        this.profile = profile;
    }

    public void setRoles(RealmList roles) {
        this.roles = roles;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public void setSessions(RealmList sessions) {
        this.sessions = sessions;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public final long getVersion() {
        // The version is the revision counter, so a record whose revision was never set reports 0.
        return getRevision();
    }

    @Override
    public final String getIdentifier() {
        // The identifier is the username, which is null until setUsername is called or the field
        // is assigned.
        return getUsername();
    }

    /**
     * Leaves every field at its Java default: there is no proxy context injection and no
     * ProfileRecord, so getProfile returns null.
     */
    public AccountRecord(int i) {}
}
