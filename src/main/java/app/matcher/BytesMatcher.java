/*
 * Holds a byte trie and its char-to-byte transform; the constructor keeps the given array itself,
 * without copying.
 */
package app.matcher;

import app.dictionary.DictionaryMatcher;

/** A dictionary kept as a byte trie; transform maps chars to bytes. */
public class BytesMatcher extends DictionaryMatcher {
    public final byte[] trie;
    public final int transform;

    public BytesMatcher(byte[] trie, int transform) {
        this.trie = trie;
        this.transform = transform;
    }
}
