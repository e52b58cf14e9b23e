/*
 * Exposes an enum's values array as a read-only, serializable List, using each element's ordinal
 * to find it in constant time instead of scanning.
 */
package enums

import java.io.Serializable
import kotlin.collections.AbstractList

/**
 * The entries of an enum as a read-only list. (The standard library's EnumEntries is sealed, so
 * this list cannot implement it; it stands as a plain List.)
 */
class EnumEntryList<T : Enum<T>>(val entries: Array<T>) : AbstractList<T>(), Serializable {

    override val size: Int
        get() = entries.size

    /**
     * An enum's ordinal is its index in its values array, so the slot at that ordinal is the only
     * possible match; an array in any other order gives -1.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (ordinal >= 0 && ordinal <= entries.size - 1 && entries[ordinal] == element) ordinal else -1
    }

    /**
     * Enum entries are distinct, so the first and last index always agree.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)

    override fun contains(element: T): Boolean {
        val ordinal = element.ordinal
        return ordinal >= 0 && ordinal <= entries.size - 1 && entries[ordinal] == element
    }

    override fun get(index: Int): T {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }
}
