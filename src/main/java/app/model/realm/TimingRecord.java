/*
 * Realm model for a timed entry with a label, a repeating flag, start and end hours, and created
 * and updated timestamps, all reached through plain getters and setters.
 */
package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class TimingRecord extends RealmObject {
    public long createdAt;
    /**
     * startHour and endHour are plain ints with no range check, and nothing requires endHour to
     * come after startHour.
     */
    public int endHour;
    public String label;
    public boolean repeating;
    public int startHour;
    /**
     * No accessor here refreshes updatedAt automatically; it changes only through setUpdatedAt or
     * a direct assignment.
     */
    public long updatedAt;

    public TimingRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean isRepeating() {
        return this.repeating;
    }

    public int getEndHour() {
        return this.endHour;
    }

    public int getStartHour() {
        return this.startHour;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setRepeating(boolean repeating) {
        this.repeating = repeating;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Creates a bare instance that skips the proxy context injection, so all fields keep their
     * Java defaults.
     */
    public TimingRecord(int i) {}
}
