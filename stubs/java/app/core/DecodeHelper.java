package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.List;

/**
 * Compile-only stand-in for Glide's package-private DecodeHelper (glide 4.9.0), read by the
 * unreached DataCacheGenerator. Members are the ones that file uses; nothing in the app reaches it.
 */
public class DecodeHelper<T> {
  public Key getSignature() {
    return null;
  }

  public DiskCache getDiskCache() {
    return null;
  }

  public List<ModelLoader<File, ?>> getModelLoaders(File file) {
    return null;
  }

  public int getWidth() {
    return 0;
  }

  public int getHeight() {
    return 0;
  }

  public Options getOptions() {
    return null;
  }

  public Priority getPriority() {
    return null;
  }

  public boolean hasLoadPath(Class<?> dataClass) {
    return false;
  }
}
