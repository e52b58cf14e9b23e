/*
 * Matches either rows or unit groups against a target given at construction. Kind 0 treats the
 * target as a measurements-read event and keeps coded items whose suffix equals the event's
 * deviceId. Any other kind treats the target as the graph view model and keeps unit groups whose
 * quantityId equals its fieldNameCode. The and, or and negate methods go to the Predicate default
 * helpers.
 */
package app.alerts2;

import listing.CodedItem;

import events.MeasurementsReadEvent;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import thermal.units.MeasurementUnits;

import app.viewmodel.GraphViewModel;

public final class ItemMatchPredicate implements Predicate {
    public final Object target;
    // 0 = MeasurementsReadEvent
    // any other = DeviceMetadata

    public ItemMatchPredicate(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;

    public final Predicate and(final Predicate predicate) {
        final int kind = this.kind;
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        switch(kind) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    public final Predicate or(final Predicate predicate) {
        final int kind = this.kind;
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(final Object o) {
        final int kind = this.kind;

        switch(kind) {
        case 0:
            // The target must be a MeasurementsReadEvent and each item a CodedItem, or the casts
            // throw. The suffix is compared with equals.
            return ((CodedItem)o).getSuffix().equals(((MeasurementsReadEvent)this.target).deviceId);
        default: {
            final MeasurementUnits group = (MeasurementUnits)o;
            // target must be the graph view model. Its selected quantity (fieldNameCode) is read at each test.
            final GraphViewModel device = (GraphViewModel)this.target;
            return group.quantityId == device.fieldNameCode;
        }
        }
    }
}
