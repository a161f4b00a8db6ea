/*
 * Memory LRU cache for bitmaps that sizes entries in kilobytes. When an entry leaves it, the
 * bitmap is put into BitmapCache's shared soft map under the same key, so it stays reachable until
 * the garbage collector reclaims it.
 */
package album.media;

import android.graphics.Bitmap;

import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

public class BitmapLruCache extends LruCache<String, Bitmap> {

    private final BitmapCache cache;

    public BitmapLruCache(BitmapCache cache, int maxMemory) {
        super(maxMemory);
        this.cache = cache;
    }

    @Override
    public int sizeOf(String key, Bitmap value) {
        // The unit is kilobytes, so maxMemory must be given in KB too. For example, a 100x100
        // ARGB_8888 bitmap has 400 bytes per row, 40000 bytes in all, counted as 39.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
        // Runs for evictions, explicit removals and replacements alike. The lock on softCache
        // serialises access with other threads using the same map.
        super.entryRemoved(evicted, key, oldValue, newValue);
        if (oldValue != null) {
            synchronized (BitmapCache.softCache) {
                BitmapCache.softCache.put(key, new SoftReference<>(oldValue));
            }
        }
    }
}
