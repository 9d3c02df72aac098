/*
 * Contract for keeping bitmaps for reuse: put adds, removeLast evicts, get finds one by width,
 * height and config, and the key methods give the grouping key from those values or from a bitmap.
 */
package app.core;

import android.graphics.Bitmap;

public interface BitmapStorageStrategy {

    public int getSizeOf(Bitmap bitmap);

    public void put(Bitmap bitmap);

    public Bitmap get(int width, int height, Bitmap.Config config);

    public Bitmap removeLast();

    public String getKey(int width, int height, Bitmap.Config config);

    public String getBitmapKey(Bitmap bitmap);

}
