/*
 * Extracts frames of one local video file as thumbnails and caches them in memory, keyed by time
 * in microseconds. The constructor opens a MediaMetadataRetriever only if the file exists, and
 * reads the duration. loadThumbnail serves a cached frame at once, or starts a FrameTask that
 * pulls the nearest sync frame in the background. The task caches the frame and sets it on the
 * view if the view still wants that time.
 */
package app.video.thumbnail;

import android.support.v4.util.LruCache;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.chat.room.ConvertUtil;
import app.imageshow.glide.ViewTags;
import app.util.FileUtils;

public class ThumbnailLoader {

    public LruCache<Long, Bitmap> bitmapCache;
    public long durationMs;
    public MediaMetadataRetriever retriever = null;

    @SuppressLint("NewApi")
    public ThumbnailLoader(String path) {
        // The cache limit is a quarter of the maximum heap, counted in bytes because BitmapCache
        // sizes each entry by its byte count.
        int cacheSize = (int) Runtime.getRuntime().maxMemory() / 4;
        bitmapCache = new BitmapCache(this, cacheSize);

        if (FileUtils.fileExistsPath(path)) {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // If the file is missing, the duration stays 0 and the retriever null, so
            // getFileLength returns 0 and frame tasks yield null.
            durationMs = ConvertUtil.toLong(retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION));
        }
    }

    public static MediaMetadataRetriever getRetriever(ThumbnailLoader thumbnailLoader) {
        return thumbnailLoader.retriever;
    }

    public void putBitmap(Long key, Bitmap bitmap) {
        if (getBitmap(key) == null) {
            bitmapCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmap(Long ms) {
        return bitmapCache.get(ms);
    }

    public long getFileLength() {
        return durationMs;
    }

    public void loadThumbnail(long posMs, ImageView view) {
        long us = posMs * 1000;
        // Tags the view with the requested position in milliseconds; FrameTask compares it on
        // completion so a recycled view does not get a stale frame.
        ViewTags.setDefaultTag(view, posMs);

        if (getBitmap(us) == null) {
            new FrameTask(view).execute(us);
        } else {

            view.setImageBitmap(getBitmap(us));
        }
    }

    class FrameTask extends AsyncTask<Long, Void, Bitmap> {

        public ImageView imageView;
        public long us;

        public FrameTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @SuppressLint("NewApi")
        @Override
        public Bitmap doInBackground(Long... params) {
            us = params[0];
            Bitmap bitmap = getRetriever(ThumbnailLoader.this) == null ? null
                    : getRetriever(ThumbnailLoader.this).getFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (bitmap == null) {
                return null;
            }
            if (getBitmap(us) == null) {
                putBitmap(us, bitmap);
            }
            return bitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // us / 1000 gives back the milliseconds from loadThumbnail, for example 2500000 µs to
            // 2500. A mismatch means the view was reused for another position.
            if (ViewTags.getDefaultTag(imageView).equals(us / 1000)) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
