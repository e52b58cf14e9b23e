/*
 * Realm model for a named flag with code, level and priority integers and enabled and active
 * booleans. Both constructors start a flag enabled and active. The no-arg constructor does this
 * through the setters, while the (name, code) constructor assigns the fields directly and also
 * fills name and code.
 */
package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class FlagRecord extends RealmObject {
    public boolean active;
    public int code;
    public boolean enabled;
    public int level;
    public String name;
    /**
     * priority and level are plain ints with no range check, and both are 0 on a new flag.
     */
    public int priority;

    public FlagRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setEnabled(true);
        setActive(true);
    }

    public int getPriority() {
        return this.priority;
    }

    public String getName() {
        return this.name;
    }

    public int getCode() {
        return this.code;
    }

    public int getLevel() {
        return this.level;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * The name is stored exactly as given, so a null name stays null; nothing here checks it.
     */
    public FlagRecord(String name, int code) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.enabled = true;
        this.active = true;
        this.name = name;
        this.code = code;
    }
}
