/*
 * Realm model with three int counters (total, hits and misses) and plain accessors; nothing here
 * keeps total equal to hits plus misses.
 */
package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CounterRecord extends RealmObject {
    public int total;
    public int hits;
    public int misses;

    public CounterRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getTotal() {
        return this.total;
    }

    public int getHits() {
        return this.hits;
    }

    public int getMisses() {
        return this.misses;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setMisses(int misses) {
        this.misses = misses;
    }

    /**
     * Skips the proxy context injection done by the no-arg constructor, and leaves all three
     * counters at 0.
     */
    public CounterRecord(int i) {}
}
