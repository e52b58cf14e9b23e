/*
 * Runs as a realm transaction body that inserts one MetricRecord built from six values captured at
 * construction. name becomes the title, startValue and endValue the minimum and maximum, stepSize
 * the step, flags the precision and label the unit.
 */
package app.alerts2;

import io.realm.M_2;
import io.realm.N_2;
import io.realm.internal.C_2;

import app.model.realm.MetricRecord;

public final class RecordWriter implements M_2 {
    public final String label;
    public final String name;
    public final int endValue;
    public final int flags;
    public final int startValue;
    public final int stepSize;

    public RecordWriter(final String name, final int startValue, final int endValue, final int stepSize, final int flags, final String label) {
        this.name = name;
        this.startValue = startValue;
        this.endValue = endValue;
        this.stepSize = stepSize;
        this.flags = flags;
        this.label = label;
    }

    @Override
    public final void l(final N_2 realm) {
        final MetricRecord metricRecord = new MetricRecord(0);
        // When the new record implements C_2, d is called on it before any setter runs.
        if (metricRecord instanceof C_2) {
            ((C_2)metricRecord).d();
        }
        metricRecord.setTitle(name);
        metricRecord.setMinValue(startValue);
        metricRecord.setMaxValue(endValue);
        metricRecord.setStep(stepSize);
        metricRecord.setPrecision(flags);
        metricRecord.setUnit(label);
        // The record reaches the realm's L only after every field is set.
        realm.L(metricRecord);
    }
}
