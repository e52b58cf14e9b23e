/*
 * Matches AlertInfo items whose alert id equals the identifier of the DeviceInfo2 given at
 * construction. Every kind runs the same comparison, so kind never changes the result. The and,
 * negate and or methods hand off to the Predicate$_CC default helpers.
 */
package app.alerts;

import j$.util.function.Predicate$_CC;

import device.DeviceInfo2;

import java.util.function.Predicate;

/**
 * Matches items whose alert id equals the device identifier; kinds 0 and 1 read AlertInfo, all
 * other kinds read AlertInfo.
 */
public final class AlertFilter implements Predicate {
  public final int kind;
  public final DeviceInfo2 filter;

  public AlertFilter(DeviceInfo2 device, int which) {
    kind = which;
    filter = device;
  }

  @Override
  public Predicate and(Predicate other) {
    return Predicate$_CC.$default$and(this, other);
  }

  @Override
  public Predicate negate() {
    return Predicate$_CC.$default$negate(this);
  }

  @Override
  public Predicate or(Predicate other) {
    return Predicate$_CC.$default$or(this, other);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean test(Object item) {
    switch (kind) {
      // A non-AlertInfo item throws ClassCastException. A null alert id throws
      // NullPointerException, while a null device identifier just gives false.
      case 0: return ((AlertInfo)item).getAlertId().equals(filter.identifier);
      case 1: return ((AlertInfo)item).getAlertId().equals(filter.identifier);
      default: return ((AlertInfo)item).getAlertId().equals(filter.identifier);
    }
  }
}
