/*
 * Matches MeasurementUnits whose quantityId equals the expectedType passed first to the
 * constructor. Both kind branches of test, and both of negate, do the same thing, so kind never
 * changes the outcome. An item that is not MeasurementUnits throws ClassCastException.
 */
package app.alerts;

import j$.util.function.Predicate$_CC;

import thermal.units.MeasurementUnits;

import java.util.function.Predicate;

public final class IdMatchPredicate implements Predicate {
  public final int expectedType;
  public final int kind;

  public IdMatchPredicate(int type, int i) {
    kind = i;
    expectedType = type;
  }

  @Override
  public Predicate and(Predicate other) {
    return Predicate$_CC.$default$and(this, other);
  }

  @Override
  public Predicate negate() {
    switch (kind) {
      case 0: return Predicate$_CC.$default$negate(this);
      default: return Predicate$_CC.$default$negate(this);
    }
  }

  @Override
  public Predicate or(Predicate other) {
    return Predicate$_CC.$default$or(this, other);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean test(Object item) {
    switch (kind) {
      case 0: return ((MeasurementUnits)item).quantityId == expectedType;
      default: return ((MeasurementUnits)item).quantityId == expectedType;
    }
  }
}
