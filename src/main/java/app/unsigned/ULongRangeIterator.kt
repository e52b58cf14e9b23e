package app.unsigned

import java.util.NoSuchElementException

/**
 * An iterator over a progression of values of type `ULong`.
 * @property step the number by which the value is incremented on each step.
 */
public class ULongRangeIterator(first: ULong, last: ULong, val step: Long) : Iterator<ULong> {
    val last: Long = last.toLong()
    /**
     * Compared unsigned: empty when first lies past last in the step's direction, and then next
     * starts at last so next() throws.
     */
    var hasMore: Boolean = if (step > 0L) first.compareTo(last) <= 0 else first.compareTo(last) >= 0
    var next: Long = if (hasMore) first.toLong() else this.last

    override fun hasNext(): Boolean = hasMore

    override fun next(): ULong {
        val value = next
        // Iteration ends only when the value equals last exactly. For example, 1uL..3uL with step
        // 1 yields 1, 2, 3.
        if (value == last) {
            if (!hasMore) throw NoSuchElementException()
            hasMore = false
        }
        else {
            next += step
        }
        return value.toULong()
    }
}
