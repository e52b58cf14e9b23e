/*
 * A predicate whose kind picks both the item type to cast to and the test. Many kinds compare
 * MeasurementUnits.quantityId with a fixed code: 23, 25, 9, 8, 7 or 6. The others read the enabled
 * flag of SimpleItem, the open flag of DetailedEntry or the active flag of AlertInfoEvent. Some
 * check for DeviceRow item type 2, a positive BlobRecord width, or an IdentifiedRecord that is an
 * AccountRecord or EventItemSingle. Several kinds share identical tests.
 */
package app.alerts;

import j$.util.function.Predicate$_CC;

import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;
import app.devicelist.DeviceRow;
import app.model.realm.BlobRecord;
import com.dalbelix.kdex.service.AlertInfoEvent;
import thermal.units.MeasurementUnits;
import model2.DetailedEntry;
import model2.SimpleItem;

import java.util.function.Predicate;

public final class EventTypePredicate implements Predicate {
  public final int kind;

  /**
   * The kind must agree with the element type being filtered; otherwise the cast in test throws
   * ClassCastException.
   */
  public EventTypePredicate(int i) {
    kind = i;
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
      case 0: return ((MeasurementUnits)item).quantityId == 23;
      case 1: return ((MeasurementUnits)item).quantityId == 25;
      case 2: return ((MeasurementUnits)item).quantityId == 9;
      case 3: return ((MeasurementUnits)item).quantityId == 9;
      case 4: return ((MeasurementUnits)item).quantityId == 23;
      case 5: return ((MeasurementUnits)item).quantityId == 23;
      case 6: return ((MeasurementUnits)item).quantityId == 25;
      case 7: return ((MeasurementUnits)item).quantityId == 23;
      case 8: return ((MeasurementUnits)item).quantityId == 9;
      case 9: return ((MeasurementUnits)item).quantityId == 23;
      case 10: return ((MeasurementUnits)item).quantityId == 25;
      case 11: return ((MeasurementUnits)item).quantityId == 8;
      case 12: return ((SimpleItem)item).enabled;
      case 13: return ((MeasurementUnits)item).quantityId == 7;
      case 14: return ((MeasurementUnits)item).quantityId == 6;
      case 15: return ((MeasurementUnits)item).quantityId == 23;
      case 16: return ((SimpleItem)item).enabled;
      case 17: return ((DetailedEntry)item).open;
      case 18: return ((MeasurementUnits)item).quantityId == 7;
      case 19: return ((MeasurementUnits)item).quantityId == 6;
      case 20: return ((MeasurementUnits)item).quantityId == 23;
      case 21: return ((MeasurementUnits)item).quantityId == 25;
      case 22: return ((MeasurementUnits)item).quantityId == 9;
      case 23: return ((DetailedEntry)item).open;
      case 24: return ((DeviceRow)item).getItemType() == 2;
      case 25: return ((DeviceRow)item).getItemType() == 2;
      case 26: return ((MeasurementUnits)item).quantityId == 8;
      // The width is boxed, so a null width throws NullPointerException on intValue. A width of 0
      // or less fails.
      case 27: return ((BlobRecord)item).getWidth().intValue() > 0;
      case 28: return ((AlertInfoEvent)item).active;
      // Every kind above 28 lands here. A null item gives false, because instanceof is false for
      // null.
      default: IdentifiedRecord record = (IdentifiedRecord)item;
          return record instanceof AccountRecord || record instanceof EventItemSingle;
    }
  }
}
