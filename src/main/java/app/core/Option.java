package app.core;

import com.bumptech.glide.util.Preconditions;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Options are equal when their keys are equal, whatever their default value or updater. hashCode
 * follows the key alone.
 */
public final class Option<T> {
  public static final CacheKeyUpdater<Object> NO_OP_UPDATER =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  public final T defaultValue;
  public final CacheKeyUpdater<T> cacheKeyUpdater;
  public final String key;
  public volatile byte[] keyBytes;

  /**
   * Returns a new {@link Option}.
   *
   * @param key The unique id for this option.
   * @param <T> The type of the option.
   */
  public static <T> Option<T> of(String key, T defaultValue) {
    return new Option<T>(key, defaultValue, Option.<T>emptyUpdater());
  }

  public Option(String key, T defaultValue, CacheKeyUpdater<T> cacheKeyUpdater) {
    // TextUtils.isEmpty rejects both null and "", so every option has a usable key.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }

    this.key = key;
    this.defaultValue = defaultValue;
    // The updater must be non-null. Use emptyUpdater() when nothing should be added.
    this.cacheKeyUpdater = Preconditions.checkNotNull(cacheKeyUpdater, "Argument must not be null");
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public static <T> CacheKeyUpdater<T> emptyUpdater() {
    // One shared no-op instance serves every T. The unchecked cast works because update never
    // reads the value.
    return (CacheKeyUpdater<T>) NO_OP_UPDATER;
  }

  /** A callback interface that allows you to add additional bytes to represent this option. */
  public interface CacheKeyUpdater<T> {

    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
