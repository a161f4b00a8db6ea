package app.video.thumbnail;

import android.support.v4.util.LruCache;

import android.graphics.Bitmap;

/**
 * Keys are frame times in microseconds. The limit is counted in bitmap bytes, not in entries.
 */
public class BitmapCache extends LruCache<Long, Bitmap> {

  public final ThumbnailLoader thumbnailLoader;

  public BitmapCache(ThumbnailLoader thumbnailLoader, int maxSize) {
    super(maxSize);
    this.thumbnailLoader = thumbnailLoader;
  }

  @Override
  public int sizeOf(Long ms, Bitmap bitmap) {
    // The cache size will be measured in bytes rather than number of items.
    return bitmap.getByteCount();
  }
}
