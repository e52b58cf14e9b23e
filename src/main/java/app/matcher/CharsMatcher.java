/*
 * Dictionary matcher whose char trie is a public, mutable field left null until set.
 */
package app.matcher;

import app.dictionary.DictionaryMatcher;

/** A dictionary kept as a char trie. */
public class CharsMatcher extends DictionaryMatcher {
    public CharSequence characters;
}
