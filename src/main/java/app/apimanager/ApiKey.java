/*
 * Map key whose identity is its name: equal names give equal keys and hashes, and a null name
 * throws in both.
 */
package app.apimanager;

/** Identifies one API a manager holds a connection for. */
public final class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }

    @Override public boolean equals(Object o) {
        return o instanceof ApiKey && ((ApiKey) o).name.equals(name);
    }

    @Override public int hashCode() {
        return name.hashCode();
    }
}
