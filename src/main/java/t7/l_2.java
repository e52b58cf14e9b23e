package t7;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.AbstractList;
import kotlin.collections.ReversedListReadOnly$listIterator$1;
import kotlin.ranges.IntRange;

/**
 * Provides read-only list access in reverse.
 */
public final class l_2 extends AbstractList {

    /**
     * The source list for the reversed list.
     */
    public final List X;

    /**
     * Create the reversed view of the given list.
     *
     * @param list    The source {@code List} for the reversed list.
     */
    public l_2(List list) {
        // Keeps the given list itself, so later changes to it show through this view.
        this.X = list;
    }

    @Override
    public int a() {
        return X.size();
    }

    @Override
    public Object get(int i) {
        // The range is inclusive at both ends; indices outside it, negatives included, throw
        // before the source is read.
        if (!new IntRange(0, d_2.z(this), 1).c(i)) {
            throw new IndexOutOfBoundsException("Element index " + i + " must be in range [" + new IntRange(0, d_2.z(this), 1) + "].");
        }
        // Mirrors the index: with upper bound n, position 0 reads source n and position n reads
        // source 0.
        return X.get(d_2.z(this) - i);
    }

    @Override
    public Iterator iterator() {
        return new ReversedListReadOnly$listIterator$1(this, 0);
    }

    @Override
    public ListIterator listIterator() {
        return new ReversedListReadOnly$listIterator$1(this, 0);
    }

    @Override
    public ListIterator listIterator(int i) {
        return new ReversedListReadOnly$listIterator$1(this, i);
    }
}
