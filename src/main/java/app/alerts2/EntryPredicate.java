/*
 * Matches zone rows that belong to one device and carry a given label. Both kinds require the
 * row's suffix to equal the deviceId of the entry given at construction. Kind 0 also requires the
 * label to be the high-alerts string. Any other kind requires it to equal the label of the view
 * model's pendingItem, which is read on each test. The composition methods go to the Predicate
 * default helpers.
 */
package app.alerts2;

import com.dalbelix.kdex.R;

import listing.CodedItem;

import device.DeviceInfo2;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import model2.BaseItem;

public final class EntryPredicate implements Predicate {
    public final DeviceInfo2 entry;
    public final ZoneListViewModel context;
    /**
     * kind picks the label rule in test: 0 for the high-alerts string, any other value for the
     * pending item's label.
     */
    public final int kind;

    public EntryPredicate(final ZoneListViewModel context, final DeviceInfo2 entry, final int kind) {
        this.kind = kind;
        this.context = context;
        this.entry = entry;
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
        // Every tested item must be a zone row (a BaseItem that is a CodedItem, whose suffix is its
        // device id) or the cast throws.
        final CodedItem item = (CodedItem)o;
        switch (kind) {
        case 0: {
            final BaseItem target2 = (BaseItem)item;
            final ZoneListViewModel context2 = this.context;
            // Kind 0 compares the label with the high_alerts string resolved through the application.
            return target2.label.equals(context2.getApplication().getString(R.string.high_alerts)) && item.getSuffix().equals(this.entry.deviceId);
        }
        default: {
            final BaseItem target3 = (BaseItem)item;
            final ZoneListViewModel context3 = this.context;
            // The label comes from pendingItem at test time, so changing the pending item changes
            // which rows match. Both comparisons are exact and case-sensitive.
            return target3.label.equals(context3.pendingItem.label) && item.getSuffix().equals(this.entry.deviceId);
        }
        }
    }
}
