/*
 * Marker interface with no methods. NumericFilterType values are passed where a FilterType is
 * expected.
 */
package com.cyvotia.inapp;

public interface FilterType {
}
