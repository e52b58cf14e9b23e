package app.unsigned

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `UInt`.
 * @property step the number by which the value is incremented on each step.
 */
public class UIntRangeIterator(first: UInt, last: UInt, val step: Int) : Iterator<UInt> {
    val last: Int = last.toInt()
    /**
     * Compared unsigned: empty when first lies past last in the step's direction, and then next
     * starts at last so next() throws.
     */
    var hasMore: Boolean = if (step > 0) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
    var next: Int = if (hasMore) first.toInt() else this.last

    override fun hasNext(): Boolean = hasMore

    override fun next(): UInt {
        val value = next
        // Iteration ends only when the value equals last exactly. For example, 1u..3u with step 1
        // yields 1, 2, 3.
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        }
        else {
            next += step
        }
        return value.toUInt()
    }
}
