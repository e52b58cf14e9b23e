package app.dictionary;

/** A break-iterator dictionary loaded from ICU data, as a byte trie or a char trie. */
public abstract class DictionaryMatcher {
}
