/*
 * A trie node that branches on size labels. Each label points either to a child node or, when the
 * child is null, to a stored offset. computeValue assigns values to the children from last to
 * first. write emits the children, then each label with its value or child distance, last label
 * first, into the builder. Equality compares labels, offsets and child identity. hashCode returns
 * the hashValue kept by the base class.
 */
package app.trie;

public final class BranchNode extends TrieNodeBase {
  public char[] labels;

  public TrieNode[] children;

  public int[] offsets;

  public int size;

  @Override 
  public final int computeValue(final int output) {
    // Only a call made while cachedValue is 0 walks the children; later calls return the input
    // unchanged. Every child except the last receives the running value minus one. Example: with
    // two children and input 10, the last child gets 10 and the first gets the last child's result
    // minus 1.
    if (cachedValue == 0) {
      savedInput = output;
      int accum = output;

      for (int ix = size - 1; ix >= 0; --ix) {
        final TrieNode kid = children[ix];

        if (kid != null) {
          accum = kid.computeValue(accum - (ix < size - 1 ? 1 : 0));
        }
      }

      cachedValue = accum;
      return accum;
    }

    return output;
  }

  @Override 
  public final void write(final TrieBuilder builder) {
    final TrieNode lastKid = children[size - 1];
    // The children before the last are written ahead of this node's own units only when
    // writeIfOutOfRange's test passes against savedInput and lastValue.
    int lastValue = lastKid == null ? savedInput : lastKid.cachedValue;

    for (int ix = size - 2; ix >= 0; --ix) {
      final TrieNode kid = children[ix];

      if (kid != null) {
        kid.writeIfOutOfRange(savedInput, lastValue, builder);
      }
    }

    if (lastKid == null) {
      builder.writeValueAndFinal(offsets[size - 1], true);
    }
    else {
      lastKid.write(builder);
    }

    int accum = builder.writeUnit(labels[size - 1]);

    for (int ix = size - 2; ix >= 0; --ix) {
      final TrieNode kid = children[ix];
      final int offset;
      final boolean isLeaf;

      if (kid == null) {
        offset = offsets[ix];
        isLeaf = true;
      }
      else {
        // A child is stored as its distance from the current write position, accum minus the
        // child's cachedValue. A null child stores its offset instead and is flagged as final.
        offset = accum - kid.cachedValue;
        isLeaf = false;
      }

      builder.writeValueAndFinal(offset, isLeaf);
      accum = builder.writeUnit(labels[ix]);
    }

    // cachedValue ends as the position returned for the last label written, which is the first
    // label. Parents measure their distance to this node from it.
    cachedValue = accum;
  }

  @Override 
  public final boolean equals(final Object arg) {
    if (this == arg) {
      return true;
    }

    if (!super.equals(arg)) {
      return false;
    }

    final BranchNode other = (BranchNode) arg;

    for (int ix = 0; ix < size; ++ix) {
      if (labels[ix] != other.labels[ix]
        || offsets[ix] != other.offsets[ix]
        || children[ix] != other.children[ix]) {
        return false;
      }
    }

    return true;
  }

  @Override 
  public final int hashCode() {
    return hashValue;
  }
}
