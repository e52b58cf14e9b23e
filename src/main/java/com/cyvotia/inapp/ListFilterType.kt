/*
 * Two list filter kinds, Excludes and Includes, each a FilterType.
 */
package com.cyvotia.inapp

enum class ListFilterType: FilterType {
    Excludes,

    Includes
}
