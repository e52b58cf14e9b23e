package io.realm;

import io.realm.internal.u_2;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmResults iterator (minified io.realm.G_2): walks the rows the results
 * held when it was made.
 */
public class G_2<E> extends u_2<E> {
    private final RealmResults<E> results;

    public G_2(RealmResults<E> results) {
        super(new ArrayList<>(results.Z.keys()));
        this.results = results;
        results.q.checkIfValid();
    }

    @Override
    protected E convert(long key) {
        results.q.checkIfValid();
        return results.element(key);
    }
}
