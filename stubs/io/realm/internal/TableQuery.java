package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.internal.objectstore.OsKeyPathMapping;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.LongPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Stand-in for Realm's io.realm.internal.TableQuery: conditions on the rows of one table, over
 * the whole table or over a given list of rows (a RealmList or a result set). A condition names a
 * field path such as "dataLogs.startTime", which follows links, link lists and backlinks; it holds
 * when any value reached by the path passes the test. Conditions are ANDed; beginGroup/endGroup
 * nest them.
 */
public class TableQuery {
    private final Table table;
    private final Supplier<List<Long>> source;
    private final Deque<Group> groups = new ArrayDeque<>();

    public TableQuery(Table table) {
        this(table, null);
    }

    /** source gives the candidate rows in order; null means every row of the table. */
    public TableQuery(Table table, Supplier<List<Long>> source) {
        this.table = table;
        this.source = source;
        groups.push(new Group());
    }

    public Table getTable() {
        return table;
    }

    /** Adds a condition that passes when any value reached by fieldPath passes test. */
    public TableQuery addCondition(String fieldPath, Predicate<Object> test) {
        String[] path = fieldPath.split("\\.");
        resolve(table, path);
        return addTerm(key -> {
            for (Object v : values(table, key, path, 0)) {
                if (test.test(v)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The field's type at the end of fieldPath; throws IllegalArgumentException for an unknown field. */
    public RealmFieldType getFieldType(String fieldPath) {
        return resolve(table, fieldPath.split("\\."));
    }

    /** The field path's objects must be one of the rows with the given keys. */
    public void o(OsKeyPathMapping mapping, String fieldName, long[] objKeys) {
        List<Long> keys = new ArrayList<>();
        for (long k : objKeys) {
            keys.add(k);
        }
        addCondition(fieldName, keys::contains);
    }

    public TableQuery beginGroup() {
        groups.push(new Group());
        return this;
    }

    public TableQuery endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup() before endGroup()");
        }
        Group g = groups.pop();
        return addTerm(g::test);
    }

    private TableQuery addTerm(LongPredicate term) {
        groups.peek().terms.add(term);
        return this;
    }

    public boolean matches(long key) {
        return groups.getLast().test(key);
    }

    /** The matching row keys, in source (or table) order. */
    public List<Long> findAll() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        List<Long> result = new ArrayList<>();
        for (Long key : source != null ? source.get() : table.keys()) {
            if (table.hasRow(key) && matches(key)) {
                result.add(key);
            }
        }
        return result;
    }

    public long count() {
        return findAll().size();
    }

    /** Checks every step of the path and returns the type of its last field. */
    static RealmFieldType resolve(Table start, String[] path) {
        Table t = start;
        RealmFieldType type = null;
        for (int i = 0; i < path.length; i++) {
            OsObjectSchemaInfo.Property p = find(t, path[i]);
            type = p.type;
            if (i < path.length - 1) {
                if (p.linkedClassName == null) {
                    throw new IllegalArgumentException("Invalid query: field '" + path[i] + "' in class '"
                            + t.getClassName() + "' is not a link.");
                }
                t = t.store.table(p.linkedClassName);
            }
        }
        return type;
    }

    private static OsObjectSchemaInfo.Property find(Table t, String name) {
        for (OsObjectSchemaInfo.Property p : t.info.properties) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + t.getClassName() + "'.");
    }

    /** Every value reached from row key by path[from..]: lists and backlinks fan out. */
    static List<Object> values(Table t, long key, String[] path, int from) {
        OsObjectSchemaInfo.Property p = find(t, path[from]);
        List<Object> reached;
        if (p.type == RealmFieldType.LINKING_OBJECTS) {
            Table sourceTable = t.store.table(p.linkedClassName);
            reached = new ArrayList<>(sourceTable.findLinking(sourceTable.getColumnKey(p.linkedPropertyName), key));
        } else {
            Object v = t.get(key, p.columnKey);
            reached = v instanceof List ? new ArrayList<>((List<?>) v) : v == null ? Collections.emptyList()
                    : Collections.singletonList(v);
            if (v == null && from == path.length - 1) {
                reached = Collections.singletonList(null);
            }
        }
        if (from == path.length - 1) {
            return reached;
        }
        Table next = t.store.table(p.linkedClassName);
        List<Object> result = new ArrayList<>();
        for (Object k : reached) {
            if (k != null) {
                result.addAll(values(next, (Long) k, path, from + 1));
            }
        }
        return result;
    }

    private static final class Group {
        final List<LongPredicate> terms = new ArrayList<>();

        boolean test(long key) {
            for (LongPredicate p : terms) {
                if (!p.test(key)) {
                    return false;
                }
            }
            return true;
        }
    }
}
