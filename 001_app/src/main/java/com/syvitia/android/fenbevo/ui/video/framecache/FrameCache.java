/*
 * Pulls still frames out of a local video file with MediaMetadataRetriever and keeps them in an
 * in-memory LRU cache keyed by time in milliseconds. loadFrame sets a cached frame right away or
 * starts an AsyncTask that decodes in the background and caches the result. On the main thread,
 * the task applies the frame only if the ImageView's tag still names the same second. That tag
 * check lets a reused ImageView ignore results that arrive late.
 */
package com.syvitia.android.fenbevo.ui.video.framecache;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.syvitia.util2.FileUtils;

public final class FrameCache {
    LruCache<Long, Bitmap>           cache;
    MediaMetadataRetriever retriever;

    public long                     durationMs;

    @SuppressLint("NewApi")
    public FrameCache(String path) {
        retriever = null;
        // The cache budget is a quarter of the maximum heap in bytes, so a 256 MB heap gives 64
        // MB, and sizeOf counts each bitmap by its byte count.
        int k = (int) Runtime.getRuntime().maxMemory() / 4;
        cache = new LruCache<Long, Bitmap>(k) {
            @Override
            protected final int sizeOf(Long key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
        // If the file does not exist, retriever stays null and durationMs stays 0, and every later
        // decode returns null.
        if (FileUtils.existsByPath(path)) {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // The duration metadata is a string in milliseconds.
            durationMs = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        }
    }

    public final Bitmap getFrame(Long timeMs) {
        return this.cache.get(timeMs);
    }

    public final void loadFrame(long durationSec, ImageView imageView) {
        long timeMs = durationSec * 1000;
        // The tag holds seconds, not milliseconds; onPostExecute divides by 1000 to compare
        // against it.
        imageView.setTag(Long.valueOf(durationSec));
        if (getFrame(Long.valueOf(timeMs)) == null) {
            new FrameLoadTask(imageView).execute(new Long[]{Long.valueOf(timeMs)});
        } else {
            imageView.setImageBitmap(getFrame(timeMs));
        }
    }

    final class FrameLoadTask extends AsyncTask<Long, Void, Bitmap> {
        private ImageView imageView;
        private long      timeMs;

        public FrameLoadTask(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        @SuppressLint({"NewApi"})
        protected final Bitmap doInBackground(Long... durationSec) {
            timeMs = durationSec[0].longValue();
            // getFrameAtTime takes microseconds, so 5 s becomes key 5000 ms and then 5,000,000 µs;
            // option 2 is OPTION_CLOSEST_SYNC, the nearest sync frame.
            Bitmap localBitmap = retriever == null ? null : retriever.getFrameAtTime(timeMs * 1000, 2);
            // The frame is stored only if the key is still absent, so when two tasks race for the
            // same time, the first bitmap cached is kept.
            if (localBitmap == null)
                localBitmap = null;
            else if (getFrame(Long.valueOf(timeMs)) == null) {
                // 仅在缓存中没有该帧时放入
                if (getFrame(Long.valueOf(timeMs)) == null)
                    cache.put(Long.valueOf(timeMs), localBitmap);
            }
            return (localBitmap);
        }

        @Override
        protected final void onPostExecute(Bitmap bitmap) {
            // This turns milliseconds back into seconds for the tag check; a null bitmap from a
            // failed decode clears the image when the tag matches.
            if (this.imageView.getTag().equals(Long.valueOf(timeMs / 1000)))
                this.imageView.setImageBitmap(bitmap);
        }
    }
}
