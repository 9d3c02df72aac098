/*
 * Glide data fetcher that loads a local Uri synchronously through subclass-defined decode and
 * release hooks. loadData decodes on the calling thread, keeps the result in data and hands it to
 * the callback. cleanup later passes the same object to release.
 */
package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import android.content.ContentResolver;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A fetcher that loads data of type T for a local Uri through a {@link ContentResolver}.
 */
public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
  private static final String TAG = "LocalUriFetcher";

  public final Uri uri;
  public final ContentResolver resolver;
  public T data;

  public LocalUriFetcher(ContentResolver contentResolver, Uri uri) {
    this.resolver = contentResolver;
    this.uri = uri;
  }

  @Override
  public final void loadData(Priority priority,
      DataFetcher.DataCallback<? super T> callback) {
    try {
      data = decode(uri, resolver);
    }catch (FileNotFoundException e) {
      Log.isLoggable(TAG, Log.DEBUG);
      // A missing file is reported as a load failure and nothing is delivered, so data keeps its
      // previous value, which starts as null.
      callback.onLoadFailed(e);
      return;
    }

    callback.onDataReady(data);
  }

  /**
   * Releases the loaded data, if any.
   */
  @Override
  public void cleanup() {
    if (data != null) {
      // An IOException from release is swallowed, so cleanup does not propagate it.
      try {
        release(data);
      } catch (IOException e) {
        // Ignored.
      }
    }
  }

  /**
   * Does nothing.
   */
  @Override
  public void cancel() {
    // Do nothing.
  }

  @Override
  public DataSource getDataSource() {
    return DataSource.LOCAL;
  }

  public abstract T decode(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;
  public abstract void release(T data) throws IOException;
}
