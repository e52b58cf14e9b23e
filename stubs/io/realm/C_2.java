package io.realm;

/**
 * Stand-in for Realm's OrderedCollectionChangeSet (minified io.realm.C_2): the ranges of deleted
 * (a), inserted (b) and changed (c) positions.
 */
public interface C_2 {
    Range[] a();

    Range[] b();

    Range[] c();

    final class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
