package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's io.realm.RealmQuery, over a class, a managed RealmList or a result set.
 * Field names are the stored names and may be paths through links and backlinks
 * ("measRecords.dataLogs.startTime"); a condition on a path holds when any object reached
 * satisfies it. Short names the app uses: a beginGroup, e endGroup, i/g/h equalTo for
 * String/Integer/Long, b between, n greaterThanOrEqualTo, p lessThanOrEqualTo, f the condition
 * isBadValue == false (R8 folded the constant arguments into it), j findAll, k findAllAsync,
 * l findFirst, m findFirstAsync, c count, r min, q max. The value-first parameter order of b, n
 * and p is R8's.
 */
public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Table table;
    private final TableQuery query;

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.schema.getTable(clazz);
        this.query = new TableQuery(table);
    }

    /** A query over the elements of a managed list of model objects. */
    public RealmQuery(BaseRealm realm, OsList list, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = list.getTargetTable();
        this.query = new TableQuery(table, list::rowKeys);
    }

    @SuppressWarnings("unchecked")
    public RealmQuery(BaseRealm realm, OsList list, String className) {
        this(realm, list, (Class<E>) realm.mediator().getClazz(className));
    }

    RealmQuery(RealmResults<E> results) {
        this.realm = results.q;
        this.clazz = results.clazz;
        this.table = results.Z.getTable();
        this.query = new TableQuery(table, results.Z::keys);
    }

    private RealmQuery<E> condition(String fieldName, Predicate<Object> test) {
        realm.checkIfValid();
        query.addCondition(fieldName, test);
        return this;
    }

    /**
     * A value whose type does not fit the field just fails to match here, where Realm throws
     * IllegalArgumentException when the condition is added.
     */
    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return compare(stored, value) == 0;
        }
        return Objects.equals(stored, value);
    }

    private static int compare(Object stored, Object value) {
        Number a = (Number) stored;
        Number b = (Number) value;
        if ((a instanceof Double || a instanceof Float) || (b instanceof Double || b instanceof Float)) {
            return Double.compare(a.doubleValue(), b.doubleValue());
        }
        return Long.compare(a.longValue(), b.longValue());
    }

    private static boolean ordered(Object stored, Object value, int expectedSign, boolean orEqual) {
        // A field that is not numeric gives false here instead of Realm's IllegalArgumentException
        // for a numeric condition on such a field.
        if (!(stored instanceof Number) || value == null) {
            return false;
        }
        int c = Integer.signum(compare(stored, value));
        return c == expectedSign || (orEqual && c == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return condition(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> i(String fieldName, String value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> g(String fieldName, Integer value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> h(String fieldName, Long value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return condition(fieldName, v -> ordered(v, from, 1, true) && ordered(v, to, -1, true));
    }

    public RealmQuery<E> b(long from, long to, String fieldName) {
        return between(fieldName, from, to);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return condition(fieldName, v -> ordered(v, value, 1, true));
    }

    public RealmQuery<E> n(long value, String fieldName) {
        return greaterThanOrEqualTo(fieldName, value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return condition(fieldName, v -> ordered(v, value, -1, true));
    }

    public RealmQuery<E> p(long value, String fieldName) {
        return lessThanOrEqualTo(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        java.util.List<Object> list = java.util.Arrays.asList(values);
        return condition(fieldName, v -> list.stream().anyMatch(x -> same(v, x)));
    }

    /** in("deviceId", values), with the field name folded in by R8. */
    public RealmQuery<E> o(String[] values) {
        return in("deviceId", values);
    }

    public RealmQuery<E> f() {
        return equalTo("isBadValue", Boolean.FALSE);
    }

    public RealmQuery<E> beginGroup() {
        realm.checkIfValid();
        query.beginGroup();
        return this;
    }

    public RealmQuery<E> a() {
        return beginGroup();
    }

    public RealmQuery<E> endGroup() {
        realm.checkIfValid();
        query.endGroup();
        return this;
    }

    public RealmQuery<E> e() {
        return endGroup();
    }

    public long count() {
        realm.checkIfValid();
        return query.count();
    }

    public long c() {
        return count();
    }

    public RealmResults<E> findAll() {
        return j();
    }

    public v0_2<E> j() {
        realm.checkIfValid();
        return new v0_2<>(realm, new OsResults(realm.sharedRealm, query), clazz);
    }

    /** As findAll, but the result stays empty (isLoaded false) until this thread's Looper runs it, then its listeners are called. */
    public v0_2<E> findAllAsync() {
        v0_2<E> results = j();
        results.loadAsync();
        return results;
    }

    public v0_2<E> k() {
        return findAllAsync();
    }

    @SuppressWarnings("unchecked")
    public E findFirst() {
        realm.checkIfValid();
        List<Long> keys = query.findAll();
        return keys.isEmpty() ? null
                : (E) realm.get((Class<? extends RealmModel>) clazz, keys.get(0), false, Collections.emptyList());
    }

    public E l() {
        return findFirst();
    }

    /**
     * Never null: the first match, or an object that is not valid when nothing matches. Its
     * listeners are called once with a null change set when the load is reported.
     */
    @SuppressWarnings("unchecked")
    public E findFirstAsync() {
        realm.checkIfValid();
        if (!realm.sharedRealm.hasLooper()) {
            throw new IllegalStateException("Async queries need a Looper thread.");
        }
        // The query runs at once on this thread, unlike Realm, which finds the object in the
        // background and reports it later.
        List<Long> keys = query.findAll();
        RealmModel object = keys.isEmpty()
                ? realm.mediator().newInstance(clazz, realm, null, realm.schema.getColumnInfo(clazz), false, Collections.emptyList())
                : realm.get((Class<? extends RealmModel>) clazz, keys.get(0), false, Collections.emptyList());
        m0.notifyLoaded(object);
        return (E) object;
    }

    public E m() {
        return findFirstAsync();
    }

    private long numericColumn(String fieldName) {
        long col = table.getColumnKey(fieldName);
        RealmFieldType type = col < 0 ? null : table.getColumnType(col);
        if (type != RealmFieldType.INTEGER && type != RealmFieldType.DOUBLE) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number field in class '" + table.getClassName() + "'.");
        }
        return col;
    }

    public Number min(String fieldName) {
        realm.checkIfValid();
        return j().Z.b(OsResults.MINIMUM, numericColumn(fieldName));
    }

    public Number r(String fieldName) {
        return min(fieldName);
    }

    public Number max(String fieldName) {
        realm.checkIfValid();
        return j().Z.b(OsResults.MAXIMUM, numericColumn(fieldName));
    }

    public Number q(String fieldName) {
        return max(fieldName);
    }
}
