/*
 * Read-only list iterator over a kotlin AbstractList that starts at the given position; add and
 * set always throw UnsupportedOperationException.
 */
package t7;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import kotlin.collections.AbstractList;

import G7.g_2;

/**
 * An immutable {@link ListIterator} that prohibits list updates.
 */
public final class a_2 extends g_2 implements ListIterator {
    /**
     * The source list for the iterator.
     */
    public final AbstractList Z;

    public a_2(AbstractList list, int index) {
        super(list, 2);
        this.Z = list;
        AbstractList.Companion.b(index, list.a());
        X = index;
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean hasPrevious() {
        return X > 0;
    }

    @Override
    public int nextIndex() {
        return X;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // The position is decremented before reading, so from position 3, previous returns element
        // 2 and leaves nextIndex at 2.
        int index = --X;
        return Z.get(index);
    }

    @Override
    public int previousIndex() {
        // At position 0 this gives -1, matching hasPrevious being false there.
        return X - 1;
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
