/*
 * Compares one property of a map with a numeric threshold. The property's string value is parsed
 * to a double before the comparison.
 */
package com.cyvotia.inapp;

import units.NumberChecker;

import java.util.Map;

public final class NumericPropertyTrigger extends PropertyTrigger {
    public final double threshold;

    public NumericPropertyTrigger(NumericFilterType filterType, String propertyName, double threshold) {
        super(filterType, propertyName);
        this.threshold = threshold;
    }

    @Override
    public final boolean matches(Map map) {
        // A value that is not a String makes this cast throw ClassCastException. A missing key
        // gives null.
        String entry = (String) map.get(this.propertyName);
        if (entry != null) {
            // If NumberChecker rejects the value or parseDouble cannot read it, this stays null
            // and the result is false.
            Double nullableNumber = null;
            try {
                if (NumberChecker.INSTANCE.isNumber(entry)) {
                    nullableNumber = Double.parseDouble(entry);
                }
            } catch (NumberFormatException e) {
                nullableNumber = null;
            }
            if (nullableNumber != null) {
                double value = nullableNumber.doubleValue();
                // For example, with threshold 10, "10" passes GreaterThanOrEquals but not
                // GreaterThan. Equals compares doubles exactly, so "10.0" matches. A filter type
                // outside these five yields false.
                return this.filterType == NumericFilterType.GreaterThan ? value > this.threshold : (this.filterType == NumericFilterType.LowerThan ? value < this.threshold : (this.filterType == NumericFilterType.GreaterThanOrEquals ? value >= this.threshold : (this.filterType == NumericFilterType.LowerThanOrEquals ? value <= this.threshold : (this.filterType == NumericFilterType.Equals ? value == this.threshold : false))));
            }
        }
        return false;
    }
};
