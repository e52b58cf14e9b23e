/*
 * Tells ListAdapter how to compare two items, with kind choosing the item family: 0 compares
 * AlertInfo items and any other value compares MeasurementItem items. Two items are the same entry
 * when both device address and label match. Their contents match on weight and region when both
 * are AlertItem, or both ValueItem, and on getValue() equality otherwise.
 */
package app.alerts;

import androidx.recyclerview.widget.DiffUtil;

import app.measurement.MeasurementItem;
import model2.BaseItem;
import model2.ValueItem;

public final class AlertDiffCallback extends DiffUtil.ItemCallback {
    public final int kind;

    public AlertDiffCallback(int i) {
        this.kind = i;
    }

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                AlertInfo alertInfo = (AlertInfo) obj;
                AlertInfo alertInfo2 = (AlertInfo) obj2;
                // A mixed pair, one AlertItem and one not, falls back to comparing getValue().
                return ((alertInfo instanceof AlertItem) && (alertInfo2 instanceof AlertItem)) ? ((AlertItem) alertInfo).weight == ((AlertItem) alertInfo2).weight && ((AlertItem) alertInfo).region.equals(((AlertItem) alertInfo2).region) : alertInfo.getValue().equals(alertInfo2.getValue());
            default:
                MeasurementItem measurementItem = (MeasurementItem) obj;
                MeasurementItem measurementItem2 = (MeasurementItem) obj2;
                return ((measurementItem instanceof ValueItem) && (measurementItem2 instanceof ValueItem)) ? ((ValueItem) measurementItem).weight == ((ValueItem) measurementItem2).weight && ((ValueItem) measurementItem).region.equals(((ValueItem) measurementItem2).region) : measurementItem.getValue().equals(measurementItem2.getValue());
        }
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                AlertInfo alertInfo = (AlertInfo) obj;
                AlertInfo alertInfo2 = (AlertInfo) obj2;
                // Both items are cast to BaseItem for the label, so every item passed to this
                // callback must be one, or a ClassCastException follows.
                return alertInfo.getDeviceAddress().equals(alertInfo2.getDeviceAddress()) && ((BaseItem) alertInfo).label.equals(((BaseItem) alertInfo2).label);
            default:
                MeasurementItem measurementItem = (MeasurementItem) obj;
                MeasurementItem measurementItem2 = (MeasurementItem) obj2;
                return measurementItem.getDeviceAddress().equals(measurementItem2.getDeviceAddress()) && ((BaseItem) measurementItem).label.equals(((BaseItem) measurementItem2).label);
        }
    }

    @Override
    public final Object getChangePayload(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                AlertInfo alertInfo = (AlertInfo) obj;
                AlertInfo alertInfo2 = (AlertInfo) obj2;
                return Boolean.TRUE;
            default:
                MeasurementItem measurementItem = (MeasurementItem) obj;
                MeasurementItem measurementItem2 = (MeasurementItem) obj2;
                return Boolean.TRUE;
        }
    }
}
