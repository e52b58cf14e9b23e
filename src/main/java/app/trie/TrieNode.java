/*
 * The base trie node: add and compact return the node unchanged unless a subclass overrides them.
 * computeValue stores the given value only while cachedValue is still 0 and returns the input.
 * writeIfOutOfRange writes a node only when its negative cachedValue falls outside a given range.
 */
package app.trie;

public abstract class TrieNode {
  public int cachedValue = 0;

  public TrieNode add(final TrieBuilder builder, final CharSequence arg, final int offset, final int value) {
    return this;
  }

  public int computeValue(final int output) {
    if (cachedValue == 0) {
      cachedValue = output;
    }

    return output;
  }

  public TrieNode compact(final TrieBuilder builder) {
    return this;
  }

  public final void writeIfOutOfRange(final int input, final int output, final TrieBuilder builder) {
    // Only a node with a negative cachedValue is written, and only when that value lies below
    // output or above input.
    if (cachedValue < 0 && (cachedValue < output || input < cachedValue)) {
      write(builder);
    }
  }

  @Override 
  public boolean equals(final Object arg) {
    // Base equality is by exact class only; subclasses add their field checks on top of it.
    return this == arg || getClass() == arg.getClass();
  }

  public abstract void write(TrieBuilder builder);

  @Override 
  public abstract int hashCode();
}
