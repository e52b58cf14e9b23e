package io.realm.internal;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Stand-in for Realm's collection iterator base (minified io.realm.internal.u_2): walks a
 * snapshot of row keys taken when the iterator was made, so deleting or changing the rows while
 * iterating does not disturb it.
 */
public abstract class u_2<T> implements Iterator<T> {
    private final List<Long> keys;
    private int pos;

    protected u_2(List<Long> keys) {
        this.keys = keys;
    }

    /** The element for one row key. */
    protected abstract T convert(long key);

    @Override
    public boolean hasNext() {
        return pos < keys.size();
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException("Cannot access index " + pos + " when size is " + keys.size()
                    + ". Remember to check hasNext() before using next().");
        }
        return convert(keys.get(pos++));
    }
}
