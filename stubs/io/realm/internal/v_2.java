package io.realm.internal;

/** Stand-in for Realm's OsSharedRealm.VersionID (minified v_2): the data version a Realm instance is at, in q. */
public final class v_2 implements Comparable<v_2> {
    public final long q;

    public v_2(long version) {
        this.q = version;
    }

    @Override
    public int compareTo(v_2 other) {
        if (other == null) {
            throw new IllegalArgumentException("Version cannot be compared to a null value.");
        }
        return Long.compare(q, other.q);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof v_2 && ((v_2) o).q == q;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(q);
    }

    @Override
    public String toString() {
        return "VersionID{version=" + q + "}";
    }
}
