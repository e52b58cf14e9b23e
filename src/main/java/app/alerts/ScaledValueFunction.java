/*
 * Maps a MeasurementUnits to Logger2.fromDouble of its value plus the fixed offset; both kinds
 * compute the same thing. For example, value 20.0 with offset 1.5 passes 21.5 to fromDouble. A
 * non-MeasurementUnits input throws ClassCastException.
 */
package app.alerts;

import j$.util.function.Function$_CC;

import thermal.units.MeasurementUnits;
import util.Logger2;

import java.util.function.Function;

public final class ScaledValueFunction implements Function {
  public final int kind;
  public final double offset;

  public ScaledValueFunction(int which, double off) {
    kind = which;
    offset = off;
  }

  @Override
  public Function andThen(Function after) {
    return Function$_CC.$default$andThen(this, after);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Object apply(Object in) {
    switch (kind) {
      case 0: return Logger2.fromDouble(((MeasurementUnits)in).value + offset);
      default: return Logger2.fromDouble(((MeasurementUnits)in).value + offset);
    }
  }

  @Override
  public Function compose(Function before) {
    return Function$_CC.$default$compose(this, before);
  }
}
