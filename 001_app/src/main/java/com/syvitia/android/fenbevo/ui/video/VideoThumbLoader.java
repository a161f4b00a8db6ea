package com.syvitia.android.fenbevo.ui.video;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import bolts.Task;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.im.core.module.chat.helper.VideoUtils;
import com.syvitia.im.core.util.Md5Utils;
import com.syvitia.im.core.thread.ResultTask;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VideoThumbLoader {
    /**
     * The shared instance from getInstance; the constructor stays public, so callers may also hold
     * their own loaders with separate caches.
     */
    private static VideoThumbLoader instance;
    private volatile ExecutorService executor;
    // The latest video path requested for each view, so a task finishing late for a reused view
    // does not overwrite it.
    private final Map<ImageView, String> viewPaths = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    /**
     * Double-checked creation under the class lock, the same lock that getThreadPool uses.
     */
    public static VideoThumbLoader getInstance() {
        if (instance == null) {
            synchronized (VideoThumbLoader.class) {
                if (instance == null) {
                    instance = new VideoThumbLoader();
                }
            }
        }
        return instance;
    }

    public VideoThumbLoader() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Thumbnail JPEGs already sit in the images cache dir, so Universal Image Loader keeps
        // decoded bitmaps only in memory, in RGB_565, at power-of-two sample sizes.
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2);
        builder.showImageOnLoading(R.color.black);
        builder.showImageForEmptyUri(R.drawable.image_loading);
        builder.showImageOnFail(R.drawable.image_loading);
        builder.resetViewBeforeLoading(true);
        builder.considerExifParams(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer());
        displayOptions = builder.build();
    }

    /**
     * Keys are video paths, not thumbnail file paths; soft values let the runtime reclaim bitmaps
     * under memory pressure, after which display loads them again.
     */
    android.support.v4.util.ArrayMap<String, SoftReference<Bitmap>> bitmapCache = new android.support.v4.util.ArrayMap<>();
    DisplayImageOptions displayOptions;

    private ExecutorService getThreadPool() {
        // A pool that was shut down is replaced by a new two-thread pool on next use.
        if (executor == null || executor.isShutdown()) {
            synchronized (VideoThumbLoader.class) {
                if (executor == null || executor.isShutdown()) {
                    executor = Executors.newFixedThreadPool(2);
                }
            }
        }
        return executor;
    }

    public final void display(final ImageView thumbView, String path, final int width, final int height) {
        if (thumbView == null || thumbView.getContext() == null) {
            return;
        }
        // Recorded before any early return, so a result still on its way for an older path is
        // dropped even when this call shows the black placeholder or a cached bitmap.
        viewPaths.put(thumbView, path);
        // Stops Universal Image Loader from putting an earlier file into this reused view.
        ImageLoader.getInstance().cancelDisplayTask(thumbView);

        if (TextUtils.isEmpty(path)) {
            thumbView.setImageResource(R.color.black);
            return;
        }

        // The soft reference may have been cleared or the bitmap recycled; either case, or an
        // OutOfMemoryError while setting it, falls through to building the thumbnail again.
        if(bitmapCache.containsKey(path)){
            Bitmap bitmap = bitmapCache.get(path).get();
            if (bitmap != null && !bitmap.isRecycled()){
                try {
                    thumbView.setImageBitmap(bitmap);
                    return;
                } catch (OutOfMemoryError outOfMemoryError){
                    LogUtils.error("VideoBitmapCache","displayVideoThumb_OutOfMemoryError:" + outOfMemoryError.getMessage());
                }
            }
        }
        thumbView.setImageResource(R.color.black);

        final MediaItem mediaItem = new MediaItem();
        mediaItem.thumbView = thumbView;
        mediaItem.path = path;
        mediaItem.width = width;
        mediaItem.height = height;

        ResultTask<MediaItem, String> videoThumbTask = new ResultTask<MediaItem, String>(mediaItem) {
            @Override
            public void onPostResult(String result) {
                if (param.thumbView == null || param.thumbView.getContext() == null) {
                    return;
                }
                // The view was bound to another video in the meantime, and showing this result
                // would put the wrong thumbnail in it.
                if (!TextUtils.equals(viewPaths.get(param.thumbView), param.path)) {
                    return;
                }
                // A null path means the thumbnail could not be created or saved, so the loading
                // drawable is shown.
                if (TextUtils.isEmpty(result)) {
                    mediaItem.thumbView.setImageResource(R.drawable.image_loading);
                } else {
                    ImageLoader.getInstance().displayImage("file://" + result, mediaItem.thumbView, displayOptions, new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (param.thumbView == null || param.thumbView.getContext() == null) {
                                return;
                            }
                            // Cached under the video path, so the next display call for this video
                            // returns from the memory cache without starting a task.
                            String key = param.path;
                            if (!TextUtils.isEmpty(key) && loadedImage != null){
                                bitmapCache.put(key, new SoftReference<>(loadedImage));
                            }
                        }
                    });
                }
            }

            @Override
            public String doInBackground(MediaItem item) {

                return generateThumbnail(item);
            }

            String generateThumbnail(MediaItem param) {
                // The file name comes from the MD5 of the video file, read in chunks, plus
                // "_video_s". If that file already exists, it is returned without regenerating.
                String path = FileStorage.getImagesCacheDir() + File.separator + Md5Utils.md5(new File(param.path)) + "_video_s";
                if (!FileUtils.existsByPath(path)) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = VideoUtils.createThumbnail(param.path, param.width, param.height, 1);
                    } catch (Exception exception) {
                        LogUtils.error("VideoBitmapCache","displayVideoBmp_1:" + exception.getMessage());
                    }
                    if (bitmap != null) {
                        if (!ImgToolKit.saveJpegWithSize(bitmap, path, param.width, param.height)) {
                            path = null;
                        }
                    } else {
                        path = null;
                    }
                }
                return path;
            }
        };
        Task.call(videoThumbTask, getThreadPool());
    }
}
