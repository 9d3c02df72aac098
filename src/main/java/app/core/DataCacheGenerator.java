/*
 * Finds disk-cached data for a list of source keys and starts one fetch from it. startNext walks
 * the keys in order, looks each up in the disk cache under the key plus the helper's signature,
 * and on a hit takes the model loaders for that cached file. It tries those loaders in turn until
 * one builds load data whose data class has a decode path, then starts that fetcher with this
 * object as its callback. onDataReady and onLoadFailed pass the outcome to the ready callback,
 * tagged as coming from the data disk cache. The index fields keep the position between calls, so
 * a later startNext resumes with the next loader.
 */
package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.File;
import java.util.List;

public class DataCacheGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object> {
    public final List<Key> keys;
    public final DecodeHelper<?> helper;
    public final DataFetcherGenerator.FetcherReadyCallback callback;

    /**
     * Starts at -1 so the first increment in startNext selects key 0.
     */
    public int sourceIndex = -1;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    /**
     * Volatile so that cancel sees the load data most recently set by startNext.
     */
    public volatile ModelLoader.LoadData<?> loadData;
    public Key currentKey;
    public File cacheFile;

    public DataCacheGenerator(List<Key> keys, DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback callback) {
        this.keys = keys;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        // Moves on while no cached file has been found yet or the current file's loaders are used
        // up; a key with no cache file leaves modelLoaders unchanged, so the loop keeps going.
        // Example: for keys [A, B] with only B cached, sourceIndex goes 0 (miss), then 1 (hit),
        // and the loop ends with modelLoaderIndex at 0.
        while (!started() || !hasNextModelLoader()) {
            sourceIndex++;
            // Running out of keys ends the search; an empty key list returns false on the first
            // call.
            if (sourceIndex >= keys.size()) {
                return false;
            }

            Key sourceId = keys.get(sourceIndex);
            Key originalKey = new DataCacheKey(sourceId, helper.getSignature());
            cacheFile = helper.getDiskCache().get(originalKey);
            if (cacheFile != null) {
                this.currentKey = sourceId;
                modelLoaders = helper.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }

        loadData = null;
        boolean started = false;
        // The index advances even past rejected loaders. If every remaining loader for this file
        // is rejected, false is returned without going on to the next key.
        while (!started && hasNextModelLoader()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadData(
                            cacheFile, helper.getWidth(), helper.getHeight(), helper.getOptions());
            // A loader counts only if it built load data and the helper can decode the fetcher's
            // data class.
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }
        return started;
    }

    private boolean hasNextModelLoader() {
        return modelLoaderIndex < modelLoaders.size();
    }

    @Override
    public void cancel() {
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // currentKey is passed as both the source key and the final argument.
        callback.onDataFetcherReady(currentKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE, currentKey);
    }

    @Override
    public void onLoadFailed(Exception e) {
        callback.onDataFetcherFailed(currentKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }

    /**
     * Becomes true once any key has had a cache hit, because modelLoaders is assigned only then.
     */
    private boolean started() {
        return modelLoaders != null;
    }
}
