package org.threeten.bp.chrono;

/** Stands in for R8's name of org.threeten.bp.chrono.ChronoLocalDateTime. */
public abstract class c_2<D extends ChronoLocalDate> extends ChronoLocalDateTime<D> {
}
