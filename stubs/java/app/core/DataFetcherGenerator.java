package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

/**
 * Compile-only stand-in for Glide's package-private DataFetcherGenerator (glide 4.9.0), which the
 * unreached DataCacheGenerator implements. Members are the ones that file uses; nothing in the app
 * reaches it.
 */
public interface DataFetcherGenerator {
  boolean startNext();

  void cancel();

  /** Told when a fetcher has data or failed. */
  interface FetcherReadyCallback {
    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);
  }
}
