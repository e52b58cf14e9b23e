/*
 * Filters items for a zone list view model by the quantity in its pendingItem.level, which is read
 * at test time rather than at construction. Kind 0 keeps unit groups whose quantityId equals that
 * level. Any other kind keeps devices whose capabilities list that quantity id. The and, or and
 * negate methods go to the Predicate default helpers.
 */
package app.alerts2;

import device.DeviceInfo;
import device.DeviceInfo2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import thermal.units.MeasurementUnits;

public final class ContextPredicate implements Predicate {
    public final ZoneListViewModel context;
    public final int kind;
    // 0 = MeasurementUnits
    // any other = DeviceInfo

    public ContextPredicate(final ZoneListViewModel context, final int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final Predicate and(final Predicate predicate) {
        final int kind = this.kind;
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        switch (kind) {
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
        switch (kind) {
        case 0: {
            final MeasurementUnits target = (MeasurementUnits)o;
            final ZoneListViewModel context = this.context;
            // pendingItem is read on every call, so changing it between tests changes the result.
            // A null pendingItem throws.
            return target.quantityId == context.pendingItem.level;
        }
        default: {
            // The object must be a DeviceInfo2 or the cast throws; it is held as a DeviceInfo to
            // reach capabilities.
            final DeviceInfo target2 = (DeviceInfo2)o;
            final ZoneListViewModel context3 = this.context;
            return target2.capabilities.quantityIds.contains(context3.pendingItem.level);
        }
        }
    }
}
