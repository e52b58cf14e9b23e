/*
 * A trie edge that stores a run of characters as an offset and length into a shared key, followed
 * by one child. add walks a new string along the run and then does one of three things: descends
 * into the child, cuts the run where the string ends, or splits the run at the first differing
 * character into a SplitBranch with two children. compact caps runs at 16 characters, hashes the
 * edge and registers it through TrieBuilder.registerNode. write emits the child first, then the
 * run's characters and a header unit.
 */
package app.trie;

import java.util.ArrayList;

public final class CompressedEdge extends TrieEdgeBase {
  public final CharSequence key;
  public int offset;
  public int length;
  public TrieNode child;
  public int cachedHash;

  public CompressedEdge(final CharSequence key, final int offset, final int length, final TrieNode child) {
    this.key = key;
    this.offset = offset;
    this.length = length;
    this.child = child;
  }

  @Override
  public final TrieNode add(final TrieBuilder builder, final CharSequence arg, final int offset, final int value) {
    // A string that ends exactly at this edge takes the edge's own value slot. A second string
    // ending here throws.
    if (offset == arg.length()) {
      if (hasValue) {
        throw new IllegalArgumentException("Duplicate string.");
      }
      setValue(value);
      return this;
    }

    int keyOffset = offset;
    int lowerBound = this.offset;
    int upperBound = lowerBound + length;

    for (int ix = lowerBound; ix < upperBound; ++ix, ++keyOffset) {
      // The new string ends inside the run. This edge keeps the matched prefix, and a new edge
      // follows it holding the rest of the run, the new value and the old child. Example: for run
      // "abcd" and a string that ends after "ab", this edge keeps length 2 and the new edge covers
      // "cd".
      if (keyOffset == arg.length()) {
        final int length = ix - lowerBound;
        final TrieEdgeBase nlink = new CompressedEdge(key, ix, this.length - length, child);
        nlink.setValue(value);
        this.length = length;
        child = nlink;
        return this;
      }
      if (key.charAt(ix) != arg.charAt(keyOffset)) {
        TrieNode uchild = child;
        final SplitBranch snode = new SplitBranch();
        snode.chars = new StringBuilder();
        snode.children = new ArrayList<>();
        TrieEdgeBase ulink = this;
        // On a mismatch at the first character, the branch replaces this edge and takes over its
        // value. This edge drops its first character and stays under the branch only if characters
        // remain.
        if (ix == lowerBound) {
          if (hasValue) {
            snode.setValue(storedValue);
            storedValue = 0;
            hasValue = false;
          }
          this.offset += 1;
          length -= 1;
          if (length > 0) {
            uchild = this;
          }
          ulink = snode;
        }
        else if (ix == upperBound - 1) {
          length -= 1;
          uchild = child;
          child = snode;
        }
        else {
          // On a mismatch in the middle, this edge keeps the part before the character. A new edge
          // holds the part after it, together with the old child.
          final int length = ix - lowerBound;
          uchild = new CompressedEdge(key, ix + 1, this.length - (length + 1), child);
          this.length = length;
          child = snode;
        }
        // The rest of the new string after the differing character becomes a suffix node from the
        // builder. Both differing characters are inserted where findIndex says, so the branch's
        // chars and children stay aligned.
        final TrieEdgeBase ckid = builder.createSuffixNode(arg, keyOffset + 1, value);
        int index = snode.findIndex(key.charAt(ix));
        snode.chars.insert(index, key.charAt(ix));
        snode.children.add(index, uchild);
        index = snode.findIndex(arg.charAt(keyOffset));
        snode.chars.insert(index, arg.charAt(keyOffset));
        snode.children.add(index, ckid);
        return ulink;
      }
    }

    // The whole run matched, so the rest of the string continues in the child, which may be
    // replaced.
    child = child.add(builder, arg, keyOffset, value);
    return this;
  }

  @Override
  public final int computeValue(final int output) {
    // The value is taken from the child once and cached; once cached, the edge returns the input
    // unchanged.
    if (cachedValue == 0) {
      cachedValue = child.computeValue(output);
      return cachedValue;
    }

    return output;
  }

  @Override
  public final TrieNode compact(final TrieBuilder builder) {
    child = child.compact(builder);

    // runs longer than 16 units are split into chained nodes of 16
    while (length > 16) {
      // Each pass peels the last 16 characters into a new edge placed below this one. Example:
      // length 40 gives edges at offset+24 and offset+8 of 16 characters each, leaving this edge
      // with 8.
      final CompressedEdge link = new CompressedEdge(key, offset + length - 16, 16, child);
      length -= 16;
      link.computeHash();
      child = TrieBuilder.registerNode(builder, link);
    }

    computeHash();
    return TrieBuilder.registerNode(builder, this);
  }

  @Override
  public final void write(final TrieBuilder builder) {
    child.write(builder);
    final int offset = this.offset;
    builder.ensureCapacity(builder.charsLength + length);
    builder.charsLength += length;
    // Characters fill builder.chars from the end toward the front, so ix starts at the new front
    // of the used area.
    int ix = builder.chars.length - builder.charsLength;

    for (int lx = 0; lx < length; ++lx, ++ix) {
      builder.chars[ix] = builder.strings.charAt(offset + lx);
    }

    // the node type is derived from the match length
    cachedValue = builder.writeValueAndType(storedValue, length + 47, hasValue);
  }

  @Override
  public final boolean equals(final Object arg) {
    if (this == arg) {
      return true;
    }

    if (!super.equals(arg)) {
      return false;
    }

    final CompressedEdge link = (CompressedEdge) arg;

    if (length != link.length) {
      return false;
    }

    if (child != link.child) {
      return false;
    }

    int otherOffset = link.offset;

    for (int ix = offset; ix < offset + length; ++ix, ++otherOffset) {
      if (key.charAt(ix) != key.charAt(otherOffset)) {
        return false;
      }
    }

    return true;
  }

  public final void computeHash() {
    // The hash mixes the length, the child's hash, the stored value if there is one, and every run
    // character, multiplying by 37 at each step. It must be recomputed after the length or child
    // changes, as compact does.
    cachedHash = (124151391 + length) * 37 + child.hashCode();

    if (hasValue) {
      cachedHash = cachedHash * 37 + storedValue;
    }

    for (int ix = offset; ix < offset + length; ++ix) {
      cachedHash = cachedHash * 37 + key.charAt(ix);
    }
  }

  @Override
  public final int hashCode() {
    return cachedHash;
  }
}
