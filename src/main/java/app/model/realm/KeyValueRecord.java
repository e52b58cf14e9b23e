/*
 * Realm model for a key/value string pair with a category, a label and a timestamp. Equality and
 * hashing look only at the key, so two records with the same key are equal whatever their value,
 * category, label or timestamp.
 */
package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class KeyValueRecord extends RealmObject {
    public String category;
    public String key;
    public String label;
    public long timestamp;
    public String value;

    public KeyValueRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCategory() {
        return this.category;
    }

    public String getKey() {
        return this.key;
    }

    public String getLabel() {
        return this.label;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getValue() {
        return this.value;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        // Example: a record with key "a" and value "1" equals a record with key "a" and value "2",
        // so a HashSet keeps only one of them.
        return (obj instanceof KeyValueRecord) && ((KeyValueRecord) obj).getKey().equals(getKey());
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0; any other key uses its own String hash, which stays consistent
        // with equals comparing keys.
        return getKey() == null ? 0 : getKey().hashCode();
    }

    /**
     * Assigns the fields directly rather than through the setters. Note the argument order:
     * timestamp comes first, and key comes before value.
     */
    public KeyValueRecord(long timestamp, String key, String value, String category, String label) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.category = category;
        this.label = label;
    }
}
