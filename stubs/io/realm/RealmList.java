package io.realm;

import X.j_2;

import io.realm.internal.OsList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for Realm's io.realm.RealmList. Unmanaged, it is a plain list kept in c0. Managed (as a
 * proxy's list field), it reads and writes the list column through its operator Y (also named
 * osListOperator); q is the element class, X its stored class name and Z the Realm. Short names
 * the app uses: j() isManaged, g() checks the Realm.
 */
public class RealmList<E> extends AbstractList<E> {
    public final Class<E> q;
    public final String X;
    public final BaseRealm Z;
    public final j_2 Y;
    public final j_2 osListOperator;
    public final ArrayList<E> c0;

    public RealmList() {
        this.q = null;
        this.X = null;
        this.Z = null;
        this.Y = null;
        this.osListOperator = null;
        this.c0 = new ArrayList<>();
    }

    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.q = clazz;
        this.X = RealmModel.class.isAssignableFrom(clazz) ? realm.mediator().getSimpleClassName(clazz) : null;
        this.Z = realm;
        this.Y = new j_2(realm, osList, clazz);
        this.osListOperator = Y;
        this.c0 = null;
    }

    public boolean isManaged() {
        return Y != null;
    }

    public boolean j() {
        return isManaged();
    }

    /** Throws when the Realm is closed or the list's object was deleted. */
    public void g() {
        Z.checkIfValid();
        if (!Y.isValid()) {
            throw new IllegalStateException("Access to invalidated List object");
        }
    }

    private void checkWritable() {
        g();
        Z.checkIfInTransaction();
    }

    boolean sameList(RealmList<?> other) {
        return other.Y != null && Y != null && other.Y.b.equals(Y.b);
    }

    @Override
    public int size() {
        if (!isManaged()) {
            return c0.size();
        }
        g();
        return Y.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (!isManaged()) {
            return c0.get(index);
        }
        g();
        return (E) Y.get(index);
    }

    @Override
    public void add(int index, E element) {
        if (!isManaged()) {
            c0.add(index, element);
        } else {
            checkWritable();
            if (index < 0 || index > size()) {
                throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size());
            }
            Y.insert(index, element);
        }
        modCount++;
    }

    @Override
    public boolean add(E element) {
        add(size(), element);
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> c) {
        for (E e : new ArrayList<>(c)) {
            add(e);
        }
        return !c.isEmpty();
    }

    @Override
    public E set(int index, E element) {
        if (!isManaged()) {
            return c0.set(index, element);
        }
        checkWritable();
        E old = get(index);
        Y.set(index, element);
        return old;
    }

    @Override
    public E remove(int index) {
        E old;
        if (!isManaged()) {
            old = c0.remove(index);
        } else {
            checkWritable();
            old = get(index);
            Y.remove(index);
        }
        modCount++;
        return old;
    }

    @Override
    public void clear() {
        if (!isManaged()) {
            c0.clear();
        } else {
            checkWritable();
            Y.removeAll();
        }
        modCount++;
    }

}
