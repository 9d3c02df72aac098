/*
 * The constructor takes a CacheHelper and a LongSparseArray of CachedEntry values and has an empty
 * body.
 */
package app.core;

import android.support.v4.util.LongSparseArray;

public class ResultCache {

    public ResultCache(CacheHelper helper, LongSparseArray<CachedEntry> idsMap) {

    }
}
