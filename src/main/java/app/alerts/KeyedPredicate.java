/*
 * Serves as a reading filter tied to one alert (kinds 0 and 1) or as a stateful distinct-by-key
 * filter (other kinds). Only the distinct case changes state: it writes into the supplied map.
 */
package app.alerts;

import j$.util.Map$_EL;
import j$.util.function.Predicate$_CC;

import device.DeviceInfo2;
import thermal.units.MeasurementUnits;

import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import events.MeasurementsReadEvent;

/**
 * Kind fixes the roles: 0 pairs an AlertInfo with a device, 1 pairs an AlertInfo with a read
 * event, others pair a map with a key function.
 */
public final class KeyedPredicate implements Predicate {
  public final int kind;
  public final Object operand;
  public final Object reference;

  public KeyedPredicate(int i, Object operand, Object reference) {
    kind = i;
    this.operand = operand;
    this.reference = reference;
  }

  @Override
  public Predicate and(Predicate other) {
    return Predicate$_CC.$default$and(this, other);
  }

  @Override
  public Predicate negate() {
    switch (kind) {
      case 0: return Predicate$_CC.$default$negate(this);
      case 1: return Predicate$_CC.$default$negate(this);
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
      // A reading passes when its quantityId equals the alert's fn code. The device identifier
      // must also equal the alert id, so with a different device no reading passes at all.
      case 0: return ((MeasurementUnits)item).quantityId == ((AlertInfo)operand).getFnCode()
          && ((DeviceInfo2) reference).identifier.equals(((AlertInfo)operand).getAlertId());
      case 1: return ((MeasurementUnits)item).quantityId == ((AlertInfo) operand).getFnCode()
          && ((MeasurementsReadEvent)reference).key.equals(((AlertInfo)operand).getAlertId());
      // putIfAbsent returns null only when the key is new, so the first item per key passes and
      // later duplicates fail. For example, keys a, b, a give true, true, false. The map keeps its
      // entries, so reusing the predicate rejects keys already seen.
      default: Object key = ((Function)reference).apply(item);
          return Map$_EL.putIfAbsent((Map) operand, key, Boolean.TRUE) == null;
    }
  }
}
