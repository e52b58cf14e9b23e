/*
 * Realm model holding a byte array together with width, height, depth, ratio and a compressed
 * flag. The four-argument constructor stores its own copy of the input array. The six-argument
 * constructor chains to it and then sets ratio and compressed.
 */
package app.model.realm;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.internal.RealmObjectProxy;

import java.util.Arrays;

public class BlobRecord extends RealmObject {

    public Integer depth;
    public byte[] data;
    public Integer height;

    public Integer width;
    /**
     * The field is final and initialised to null, so getCache returns null for every instance.
     */
    public final RealmResults cache = null;

    public double ratio;
    public boolean compressed;

    public BlobRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getWidth() {
        return this.width;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Integer getDepth() {
        return this.depth;
    }

    public RealmResults getCache() {
        return this.cache;
    }

    public boolean isCompressed() {
        return this.compressed;
    }

    public double getRatio() {
        return this.ratio;
    }

    /**
     * Returns the stored array itself, not a copy, so writes through the result change the record.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public BlobRecord(byte[] data, Integer width, Integer height, Integer depth) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Copies the array so that later changes to the caller's buffer do not alter the record; a
        // null array throws NullPointerException here when data.length is read.
        setData(Arrays.copyOf(data, data.length));
        setHeight(height);
        setDepth(depth);
        setWidth(width);
    }

    public BlobRecord(byte[] data, Integer width, Integer height, Integer depth, double ratio, boolean compressed) {
        this(data, width, height, depth);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.ratio = ratio;
        this.compressed = compressed;
    }
}
