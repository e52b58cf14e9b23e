/*
 * Wraps a non-null encoding name as a value object whose equality, hash and text all come from
 * that name alone.
 */
package transport;

public final class EncodingName {
  public final String name;

  public EncodingName(String str) {
    if (str == null) {
      throw new NullPointerException("name is null");
    }
    this.name = str;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof EncodingName) {
      return this.name.equals(((EncodingName) obj).name);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Equal names give equal hashes, since both equals and this hash use only the name.
    return this.name.hashCode() ^ 1000003;
  }

  @Override
  public final String toString() {
    return com.google.android.libraries.places.internal.b_2.o(
        new StringBuilder("Encoding{name=\""), this.name, "\"}");
  }
}
