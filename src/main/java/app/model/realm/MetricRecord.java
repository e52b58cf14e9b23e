/*
 * Realm model describing a numeric metric: a title, a unit, and int minimum, maximum, step and
 * precision values, with no derived values and no checks between them.
 */
package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class MetricRecord extends RealmObject {
    /**
     * Nothing keeps minValue at or below maxValue or keeps step positive; all four ints are stored
     * as given and start at 0.
     */
    public int maxValue;
    public int minValue;
    public int precision;
    public int step;
    public String title;
    public String unit;

    public MetricRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public int getPrecision() {
        return this.precision;
    }

    public int getStep() {
        return this.step;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUnit() {
        return this.unit;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Creates a bare instance that skips the proxy context injection, so every field keeps its
     * Java default.
     */
    public MetricRecord(int i) {}
}
