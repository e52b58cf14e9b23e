/*
 * A predicate that matches readings against the quantity of one graph view model.
 */
package app.ui.actions;

import java.util.function.Predicate;

import app.viewmodel.GraphViewModel;
import thermal.units.MeasurementUnits;

/** Kind 1: keeps the readings of the quantity the graph shows (its fieldNameCode). */
public final class ReadingFilter implements Predicate<Object> {
    public final GraphViewModel model;
    public final int kind;

    public ReadingFilter(GraphViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public boolean test(Object reading) {
        // model.fieldNameCode is read on every test, so the filter follows later changes. A
        // reading that isn't MeasurementUnits throws ClassCastException, and kind is never read.
        return ((MeasurementUnits) reading).quantityId == model.fieldNameCode;
    }
}
