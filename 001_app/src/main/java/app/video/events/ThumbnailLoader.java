/*
 * Loads grid thumbnails for video files off the calling thread. loadThumbnail paints the view
 * black, wraps the view, path and size in a MediaItem, and submits a ThumbnailLoadTask to a pool
 * of two threads. The task uses buildThumbPath to find or write the cached JPEG and
 * getRequestManager for display options. Both the shared instance and the pool are created lazily.
 */
package app.video.events;

import bolts.Task;

import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.GlideImageView;

import com.bumptech.glide.request.RequestOptions;
import app.imageshow.glide.RequestOptionsFactory;
import app.chat.room.Md5Util;
import app.media.picker.MediaItem;
import app.parse.util.ChatStorageUtil;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThumbnailLoader {
    public static ThumbnailLoader instance;
    public RequestOptions requestManager;
    /**
     * Volatile so the unlocked check in getExecutorService sees a pool set by another thread. A
     * shut-down pool is replaced on the next call.
     */
    public volatile ExecutorService executorService;

    public ThumbnailLoader() {
        // Black-placeholder options used by every display call in ThumbnailLoadTask.onResult.
        this.requestManager = RequestOptionsFactory.blackPlaceholderOptions();
    }

    public static String getThumbPath(ThumbnailLoader loader, String path) {
        return loader.buildThumbPath(path);
    }

    public static ThumbnailLoader getInstance() {
        if (instance == null) {
            synchronized (ThumbnailLoader.class) {
                if (instance == null) {
                    instance = new ThumbnailLoader();
                }
            }
        }
        return instance;
    }

    public final <TResult> void submitTask(Callable<TResult> task) {
        bolts.Task.call(task, getExecutorService());
    }

    public final ExecutorService getExecutorService() {
        if (executorService == null || executorService.isShutdown()) {
            synchronized (ThumbnailLoader.class) {
                if (executorService == null || executorService.isShutdown()) {
                    // At most two thumbnails are built at once; further tasks wait in the pool's
                    // queue.
                    executorService = Executors.newFixedThreadPool(2);
                }
            }
        }
        return executorService;
    }

    public static RequestOptions getRequestManager(ThumbnailLoader loader) {
        return loader.requestManager;
    }

    public void loadThumbnail(final GlideImageView v, String path, int width, int height) {
        // A missing view or context ends the call with the view untouched.
        if (v == null || v.getContext() == null) {
            return;
        }

        if (TextUtils.isEmpty(path)) {
            v.setImageResource(R.color.black);
            return;
        }
        // Black is set before submitting, so the view shows black until the task's onResult
        // replaces it.
        v.setImageResource(R.color.black);

        MediaItem item = new MediaItem();
        item.imageView = v;
        item.path = path;
        item.width = width;
        item.height = height;

        submitTask(new ThumbnailLoadTask(this, item));
    }

    /**
     * 拼接缩略图路径
     *
     * @param path 视频原图所在路径
     * @return 缩略图路径
     */
    public final String buildThumbPath(String path) {
        // The path is the images cache dir, a separator, the MD5 of the video file read in chunks,
        // and "_video_s". ThumbnailLoadTask checks and writes this same path.
        File mf = new File(path);
        StringBuilder sb = new StringBuilder();
        sb.append(ChatStorageUtil.getImagesCacheDir());
        sb.append(File.separator);
        sb.append(Md5Util.md5File(mf));
        sb.append("_video_s");
        return sb.toString();
    }
}
