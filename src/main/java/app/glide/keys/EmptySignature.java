/*
 * A Glide cache key that adds nothing to the disk cache digest, shared as the single EMPTY
 * instance.
 */
package app.glide.keys;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public final class EmptySignature implements Key {

  public static final EmptySignature EMPTY = new EmptySignature();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
