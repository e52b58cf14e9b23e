package app.glide.keys;

import java.security.MessageDigest;

import q1.d_2;

/**
 * Writes nothing into the digest; EMPTY is the one shared instance.
 */
public final class EmptySignature implements d_2 {

  public static final EmptySignature EMPTY = new EmptySignature();

  @Override
  public void b(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
