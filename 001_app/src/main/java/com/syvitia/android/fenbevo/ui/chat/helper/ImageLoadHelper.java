/*
 * Coordinates Universal Image Loader displays so that a remote image URL that is already
 * downloading is not fetched again for a second view. Per-URL state lives in five structures: the
 * load type, the first view that asked for the URL, one DisplayListener, one ProgressTracker, and
 * the downloadingUrls list, which ProgressTracker fills on the first progress report. display
 * either attaches a new view to the running download, showing a thumbnail or placeholder
 * meanwhile, or starts a fresh load. DisplayListener clears every structure for a URL when its
 * load completes, fails or is cancelled. All of this state sits in the single object returned by
 * getInstance().
 */
package com.syvitia.android.fenbevo.ui.chat.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.syvitia.android.fenbevo.model.ImgLoad;
import com.syvitia.android.fenbevo.ui.chat.navigation.ChatLauncher;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.util.image.ImageLoaderHolder;
import com.syvitia.util2.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public final class ImageLoadHelper {
    public static String TAG = "ImageLoadHelper";
    /**
     * Keyed by image URL, with one tracker per URL whose own targets are keyed by URL plus "_"
     * plus load type.
     */
    private LinkedHashMap<String, ProgressTracker> trackers = new LinkedHashMap();
    private LinkedHashMap<String, DisplayListener> listeners = new LinkedHashMap();
    private LinkedHashMap<String, Integer> loadTypes = new LinkedHashMap();
    /**
     * URLs that have reported download progress. An entry leaves through removeFromQueues or
     * clearAll, or when display finds that the queued view is no longer loading that URL.
     */
    private LinkedList<String> downloadingUrls = new LinkedList();
    /**
     * The view that first started a load for each URL; later views for the same URL do not replace
     * it while a load type is recorded.
     */
    private LinkedHashMap<String, ImageView> imageViews = new LinkedHashMap();
    private static ImageLoadHelper instance;

    public ImageLoadHelper() {
    }

    /**
     * Lazily creates the shared helper, locking on ChatLauncher.class around the second null
     * check.
     */
    public static ImageLoadHelper getInstance() {
        if(instance == null) {
            synchronized(ChatLauncher.class) {
                if(instance == null) {
                    instance = new ImageLoadHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Returns true if the url is already being downloaded; the view then only gets a
     * thumbnail or placeholder and is attached to the running download.
     */
    public boolean display(int loadType, String imgUrl, String rawUrl, ImageView view, DisplayImageOptions displayOptions, ImageLoadingListener imageLoadingListener, ProgressCallback progressCallback) {
        boolean isDownloading = false;

        if(!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("http://")) {
            if(this.downloadingUrls.contains(imgUrl)) {
                Integer queuedType = this.loadTypes.get(imgUrl);
                if(queuedType != null) {
                    ImageView queuedView = this.imageViews.get(imgUrl);
                    ImageLoader loader = getImageLoader(queuedType);
                    ImageViewAware imageAware = new ImageViewAware(queuedView);
                    String uri = loader.getLoadingUriForView(imageAware);
                    // An empty URI means the queued view is not loading anything, so the mark is
                    // dropped and this request falls through to a new load.
                    if(TextUtils.isEmpty(uri)) {
                        downloadingUrls.remove(imgUrl);
                    } else {
                        isDownloading = true;
                    }
                } else {
                    isDownloading = false;
                }
            } else {
                isDownloading = false;
            }
        } else {
            isDownloading = false;
        }

        if(isDownloading) {
            LogUtils.debug(TAG, "downloading = " + imgUrl);
            Drawable thumbDrawable = null;
            if(!TextUtils.isEmpty(rawUrl)) {
                LogUtils.debug(TAG, "缩略图 == " + rawUrl);
                Bitmap thumbBitmap = null;
                if (!rawUrl.startsWith("http://")) {
                    thumbBitmap = ImgToolKit.decodeRgb565(rawUrl);
                } else {
                    File cacheFile = ImageLoader.getInstance().getDiskCache().get(rawUrl);
                    if(cacheFile.exists()) {
                        thumbBitmap = ImgToolKit.decodeRgb565(cacheFile.getPath());
                    }
                }

                if(thumbBitmap != null) {
                    thumbDrawable = new BitmapDrawable(thumbBitmap);
                }
            }

            // Load type 1 falls back to the photo default drawable, and every other type falls
            // back to the loading drawable.
            if(thumbDrawable == null) {
                if(loadType == 1) {
                    thumbDrawable = view.getResources().getDrawable(R.drawable.ic_dynamic_photo_default);
                } else {
                    thumbDrawable = view.getResources().getDrawable(R.drawable.image_loading);
                }
            }

            if(thumbDrawable != null) {
                LogUtils.debug(TAG, "缩略图set == " + rawUrl);
                view.setImageDrawable(thumbDrawable);
            }

            this.getOrCreateListener(imgUrl, view, displayOptions, imageLoadingListener);
            this.getOrCreateTracker(loadType, imgUrl, view, displayOptions, progressCallback);
            return true;
        } else {
            Integer queuedType = this.loadTypes.get(imgUrl);
            ImageView queuedView = this.imageViews.get(imgUrl);
            // Only the first requester is recorded; once a type is stored, the queued view stays
            // as it is.
            if(queuedType == null) {
                LogUtils.debug(TAG, "No queue = " + imgUrl);
                this.imageViews.put(imgUrl, view);
            }

            ImageLoader loader = getImageLoader(loadType);
            // Overwrites any earlier type, so the next display call checks the running load with
            // this call's loader.
            this.loadTypes.put(imgUrl, loadType);
            // For remote URLs, this cancels whatever this view was loading. It also cancels the
            // queued view's task when that task's loading URI begins with this URL, before the new
            // displayImage call starts.
            if(!TextUtils.isEmpty(imgUrl) && imgUrl.startsWith("http://")) {
                loader.cancelDisplayTask(view);
                if(queuedView != null) {
                    ImageLoader queuedLoader = getImageLoader(queuedType);
                    String queuedUri = queuedLoader.getLoadingUriForView(new ImageViewAware(queuedView));
                    if(queuedUri != null && queuedUri.startsWith(imgUrl)) {
                        queuedLoader.cancelDisplayTask(queuedView);
                    }
                }
            }

            // With an empty imgUrl both helpers return null, so the load runs with no wrapping
            // listener and no progress tracking.
            loader.displayImage(imgUrl, view, displayOptions, this.getOrCreateListener(imgUrl, view, displayOptions, imageLoadingListener), this.getOrCreateTracker(loadType, imgUrl, view, displayOptions, progressCallback));
            return false;
        }
    }

    // load type 0 (or none) uses the default loader
    private static ImageLoader getImageLoader(Integer loadType) {
        if(loadType == null) {
            loadType = Integer.valueOf(0);
        }

        // Any non-zero type, e.g. 1, uses the ImageLoaderHolder instance instead.
        return loadType.intValue() == 0?ImageLoader.getInstance():ImageLoaderHolder.getInstance();
    }

    /**
     * Returns the URL's existing tracker with a new target for this view and callback, which gets
     * no display options, or stores and returns a new tracker. Returns null for an empty URL.
     */
    public ProgressTracker getOrCreateTracker(int loadType, String imgUrl, ImageView view, DisplayImageOptions displayOptions, ProgressCallback progressCallback) {
        ProgressTracker result = null;
        if(TextUtils.isEmpty(imgUrl)) {
            result = null;
        } else {
            result = this.trackers.get(imgUrl);
            if(result != null) {
                ProgressTracker.ProgressTarget target = result.new ProgressTarget();
                target.callback = progressCallback;
                target.view = view;
                target.imgUrl = imgUrl;
                result.targets.put(imgUrl + "_" + loadType, target);
            } else {
                result = new ProgressTracker(loadType, imgUrl, view, displayOptions, progressCallback);
                this.trackers.put(imgUrl, result);
            }
        }

        return result;
    }

    /**
     * There is one listener per URL: an existing one is rebound to this view and wrapped listener
     * but keeps its original display options.
     */
    private ImageLoadHelper.DisplayListener getOrCreateListener(String imgUrl, ImageView view, DisplayImageOptions displayOptions, ImageLoadingListener imageLoadingListener) {
        DisplayListener result = null;
        if(TextUtils.isEmpty(imgUrl)) {
            result = null;
        } else {
            result = this.listeners.get(imgUrl);
            if(result != null) {
                result.listener = imageLoadingListener;
                result.imgUrl = imgUrl;
                result.view = view;
            } else {
                result = new ImageLoadHelper.DisplayListener(imgUrl, view, displayOptions, imageLoadingListener);
                this.listeners.put(imgUrl, result);
            }
        }

        return result;
    }

    /**
     * Empties all five per-URL structures, so the next display of any URL starts a fresh load
     * unless a running load reports progress again first.
     */
    public void clearAll() {
        if(this.trackers != null) {
            this.trackers.clear();
        }

        if(this.loadTypes != null) {
            this.loadTypes.clear();
        }

        if(this.downloadingUrls != null) {
            this.downloadingUrls.clear();
        }

        if(this.imageViews != null) {
            this.imageViews.clear();
        }

        if(this.listeners != null) {
            this.listeners.clear();
        }

    }

    public interface ProgressCallback {
        void onProgress(String imgUrl, View view, int progress);
    }

    /**
     * Wraps the caller's listener for one URL and forwards each event with the view it currently
     * holds, not the view the loader passes.
     */
    public final class DisplayListener implements ImageLoadingListener {
        String imgUrl;
        ImageView view;
        DisplayImageOptions displayOptions;
        ImageLoadingListener listener;

        public DisplayListener(String imgUrl, ImageView view, DisplayImageOptions displayOptions, ImageLoadingListener listener) {
            this.imgUrl = imgUrl;
            this.view = view;
            this.displayOptions = displayOptions;
            this.listener = listener;
        }

        @Override
        public final void onLoadingStarted(String imageUri, View view) {
            if(this.listener != null) {
                this.listener.onLoadingStarted(imageUri, this.view);
            }

        }

        @Override
        public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            LogUtils.debug(ImageLoadHelper.TAG, "下载失败 " + imageUri);
            if(this.listener != null) {
                this.listener.onLoadingFailed(imageUri, this.view, failReason);
            }
            // A failure clears the URL's state, so the next display of it starts over.
            this.removeFromQueues(imageUri);
        }

        @Override
        public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if(this.listener != null) {
                this.listener.onLoadingComplete(imageUri, this.view, loadedImage);
            }
            // State is cleared before the bitmap is set. The bitmap is applied only when the
            // delivered URI equals this listener's URL. A non-null view tag is cast to ImgLoad to
            // hide its progress indicator.
            this.removeFromQueues(imageUri);
            if(this.imgUrl.equals(imageUri)) {
                this.view.setImageBitmap(loadedImage);
            }

            if(this.view.getTag() != null) {
                ((ImgLoad)this.view.getTag()).showProgress(false);
            }

            LogUtils.debug("ImageLoadHelper", "===图片下载完成移出对应标示===" + this.imgUrl);
        }

        private void removeFromQueues(String imageUri) {
            ImageLoadHelper.this.trackers.remove(imageUri);
            ImageLoadHelper.this.listeners.remove(imageUri);
            ImageLoadHelper.this.downloadingUrls.remove(imageUri);
            ImageLoadHelper.this.imageViews.remove(imageUri);
            ImageLoadHelper.this.loadTypes.remove(imageUri);
        }

        @Override
        public final void onLoadingCancelled(String imageUri, View view) {
            if(this.listener != null) {
                this.listener.onLoadingCancelled(imageUri, this.view);
            }
            this.removeFromQueues(imageUri);
        }
    }

    /**
     * Receives progress for one URL's download and passes it to every view registered for that
     * URL.
     */
    public final class ProgressTracker implements ImageLoadingProgressListener {
        LinkedHashMap<String, ProgressTarget> targets = new LinkedHashMap<String, ProgressTarget>();

        public ProgressTracker(int loadType, String imgUrl, ImageView view, DisplayImageOptions displayOptions, ProgressCallback callback) {
            ProgressTarget target = new ProgressTarget();
            target.callback = callback;
            target.view = view;
            target.imgUrl = imgUrl;
            target.displayOptions = displayOptions;
            this.targets.put(imgUrl + "_" + loadType, target);
        }

        @Override
        public final void onProgressUpdate(String imageUri, View view, int current, int total) {
            // The first progress report is what marks the URL as downloading for display.
            if(!ImageLoadHelper.this.downloadingUrls.contains(imageUri)) {
                ImageLoadHelper.this.downloadingUrls.add(imageUri);
            }

            // Rounded percent, e.g. 512 of 2048 gives 25. With total 0, the float division gives
            // NaN when current is 0, which rounds to 0, or infinity otherwise, which rounds to
            // Integer.MAX_VALUE.
            int curPro = Math.round(100.0F * (float)current / Float.valueOf(total));
            Iterator<ProgressTarget> iterator = this.targets.values().iterator();

            while(iterator.hasNext()) {
                ProgressTarget target = iterator.next();
                LogUtils.debug("ImageLoader Progress2 " + imageUri + " curPro = " + curPro);
                if(target.callback != null) {
                    LogUtils.debug("ImageLoader Progress3 " + imageUri + " curPro = " + curPro);
                    // Each target receives its own URL and view, not the view the loader reported.
                    target.callback.onProgress(target.imgUrl, target.view, curPro);
                }
            }

        }

        /**
         * One view and callback waiting on a URL; displayOptions is set only on the target created
         * with the tracker.
         */
        public final class ProgressTarget {
            ImageView view;
            ImageLoadHelper.ProgressCallback callback;
            DisplayImageOptions displayOptions;
            String imgUrl;

            public ProgressTarget() {
            }
        }
    }
}
