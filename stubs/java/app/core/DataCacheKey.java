package app.core;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Compile-only stand-in for Glide's package-private DataCacheKey (glide 4.9.0), built by the
 * unreached DataCacheGenerator. Nothing in the app reaches it.
 */
public class DataCacheKey implements Key {
  public DataCacheKey(Key sourceKey, Key signature) {
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
  }
}
