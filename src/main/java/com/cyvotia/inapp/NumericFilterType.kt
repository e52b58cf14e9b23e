/*
 * Five numeric comparison kinds, each usable where a FilterType is expected.
 */
package com.cyvotia.inapp

enum class NumericFilterType: FilterType {
    GreaterThan,
    Equals,
    GreaterThanOrEquals,
    LowerThan,
    LowerThanOrEquals
}
