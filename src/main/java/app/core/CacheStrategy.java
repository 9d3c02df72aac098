/*
 * Three fixed caching policies are defined as anonymous subclasses. Each answers four questions:
 * whether results may stay in memory, whether raw data from a given source is cached, whether
 * decoded resources are cached, and whether a transformed result is written.
 */
package app.core;

import com.bumptech.glide.load.DataSource;

public abstract class CacheStrategy {
    /**
     * Keeps results in memory only. Data is cacheable unless it already came from the disk data
     * cache or the memory cache, and resources and transformed results are never cached.
     */
    public static final CacheStrategy NON_CACHE = new CacheStrategy() {
        @Override
        public boolean isMemoryCacheable() {
            return true;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            return (dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.MEMORY_CACHE) ? false : true;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean shouldCacheTransformed(boolean z, DataSource dataSource, DataSource2 encodeMode) {
            return false;
        }
    };
    /**
     * Caches raw data only when it was fetched remotely, and always caches resources. It writes
     * transformed output only for TRANSFORMED encoding from a local source or, when z is true,
     * from the disk data cache. For example, LOCAL with TRANSFORMED gives true, while
     * DATA_DISK_CACHE with z false gives false.
     */
    public static final CacheStrategy AUTOMATIC = new CacheStrategy() {
        @Override
        public boolean isMemoryCacheable() {
            return true;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            return dataSource == DataSource.REMOTE;
        }

        @Override
        public boolean isResourceCacheable() {
            return true;
        }

        @Override
        public boolean shouldCacheTransformed(boolean z, DataSource dataSource, DataSource2 encodeMode) {
            return ((z && dataSource == DataSource.DATA_DISK_CACHE) || dataSource == DataSource.LOCAL) && encodeMode == DataSource2.TRANSFORMED;
        }
    };
    /**
     * Turns off every kind of caching: all four answers are false.
     */
    public static final CacheStrategy NONE = new CacheStrategy() {
        @Override
        public boolean isMemoryCacheable() {
            return false;
        }

        @Override
        public boolean isDataCacheable(DataSource dataSource) {
            return false;
        }

        @Override
        public boolean isResourceCacheable() {
            return false;
        }

        @Override
        public boolean shouldCacheTransformed(boolean z, DataSource dataSource, DataSource2 encodeMode) {
            return false;
        }
    };

    public abstract boolean isDataCacheable(DataSource dataSource);

    public abstract boolean isMemoryCacheable();

    public abstract boolean isResourceCacheable();

    public abstract boolean shouldCacheTransformed(boolean z, DataSource dataSource, DataSource2 encodeMode);
}
