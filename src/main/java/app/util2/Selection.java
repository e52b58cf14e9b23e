package app.util2;

import java.util.HashSet;

public final class Selection {
    public int cursor;
    /**
     * A raw set, so this class does not fix the id type.
     */
    public HashSet selectedIds;
}
