package app.glide.keys;

import M1.f_2;

import java.security.MessageDigest;

import q1.d_2;

/**
 * Equality and hash code come from the wrapped object.
 */
public final class ObjectKey implements d_2 {

  public final Object object;

  public ObjectKey(Object object) {
    f_2.c(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public void b(MessageDigest messageDigest) {
    // The digest uses only toString(), so objects that print the same produce the same digest
    // bytes.
    messageDigest.update(object.toString().getBytes(d_2.a));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
