package io.realm.internal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm's io.realm.internal.OsResults: the live rows of a query, in table order or
 * sorted. The rows are found again whenever the file's data has changed since the last look.
 * b is the aggregate call, with R8's numbering of the function: 1 min, 2 max, 3 average, 4 sum.
 */
public class OsResults {
    public static final int MINIMUM = 1;
    public static final int MAXIMUM = 2;
    public static final int AVERAGE = 3;
    public static final int SUM = 4;

    private final OsSharedRealm sharedRealm;
    private final TableQuery query;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Boolean> sortAscending = new ArrayList<>();
    private List<Long> keys;
    private long seenModCount = -1;
    private boolean loaded = true;

    public OsResults(OsSharedRealm sharedRealm, TableQuery query) {
        this.sharedRealm = sharedRealm;
        this.query = query;
    }

    public Table getTable() {
        return query.getTable();
    }

    /** A new result over the same query, sorted by fieldPath after any earlier sort keys. */
    public OsResults sort(String fieldPath, boolean ascending) {
        query.getFieldType(fieldPath);
        OsResults sorted = new OsResults(sharedRealm, query);
        sorted.sortFields.addAll(sortFields);
        sorted.sortAscending.addAll(sortAscending);
        sorted.sortFields.add(0, fieldPath);
        sorted.sortAscending.add(0, ascending);
        return sorted;
    }

    /** Marks the rows as not yet found: until setLoaded, the result is empty (an asynchronous query). */
    public synchronized void setPending() {
        loaded = false;
    }

    public synchronized void setLoaded() {
        loaded = true;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    /** Short name the app uses for isLoaded. */
    public boolean k() {
        return isLoaded();
    }

    /** The current row keys. */
    public synchronized List<Long> keys() {
        if (!loaded) {
            return new ArrayList<>();
        }
        long modCount = sharedRealm.store.getModCount();
        if (keys == null || modCount != seenModCount) {
            List<Long> found = query.findAll();
            if (!sortFields.isEmpty()) {
                found.sort(comparator());
            }
            keys = found;
            seenModCount = modCount;
        }
        return keys;
    }

    public long size() {
        return keys().size();
    }

    /** Every value of one column over the rows (nulls left out). */
    public List<Object> columnValues(long columnKey) {
        List<Object> values = new ArrayList<>();
        for (Long key : keys()) {
            Object v = query.getTable().get(key, columnKey);
            if (v != null) {
                values.add(v);
            }
        }
        return values;
    }

    public Number b(int aggregateFunction, long columnKey) {
        List<Object> values = columnValues(columnKey);
        boolean integral = values.stream().allMatch(v -> v instanceof Long);
        switch (aggregateFunction) {
            case MINIMUM:
            case MAXIMUM: {
                Number best = null;
                for (Object v : values) {
                    Number n = (Number) v;
                    if (best == null || (aggregateFunction == MINIMUM ? compare(n, best) < 0 : compare(n, best) > 0)) {
                        best = n;
                    }
                }
                return best;
            }
            case AVERAGE: {
                double sum = 0;
                for (Object v : values) {
                    sum += ((Number) v).doubleValue();
                }
                return values.isEmpty() ? 0.0d : sum / values.size();
            }
            case SUM: {
                // When no row has a value, allMatch on the empty list holds, so this returns Long
                // 0 even for a double column, whereas Realm's sum returns a Double for float and
                // double fields.
                if (integral) {
                    long sum = 0;
                    for (Object v : values) {
                        sum += (Long) v;
                    }
                    return sum;
                }
                double sum = 0;
                for (Object v : values) {
                    sum += ((Number) v).doubleValue();
                }
                return sum;
            }
            default:
                throw new IllegalArgumentException("Unknown aggregate function " + aggregateFunction);
        }
    }

    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Long && b instanceof Long) {
                return Long.compare((Long) a, (Long) b);
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        return a.toString().compareTo(b.toString());
    }

    private Comparator<Long> comparator() {
        Comparator<Long> c = null;
        for (int i = 0; i < sortFields.size(); i++) {
            String[] path = sortFields.get(i).split("\\.");
            boolean ascending = sortAscending.get(i);
            Comparator<Long> one = (x, y) -> {
                int r = compare(first(x, path), first(y, path));
                return ascending ? r : -r;
            };
            c = c == null ? one : c.thenComparing(one);
        }
        return c;
    }

    private Object first(long key, String[] path) {
        List<Object> values = TableQuery.values(query.getTable(), key, path, 0);
        return values.isEmpty() ? null : values.get(0);
    }
}
