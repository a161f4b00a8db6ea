/*
 * Maps numeric anchor types and fan levels to bundled drawables, builds the ExoPlayer data source
 * factory used for streams, and shows images through the shared Universal Image Loader instance.
 * initCacheDir must run before createDataSourceFactory, because the factory reads the static
 * string that call stores. displayBlurImage keeps a blurred copy of each loaded bitmap in the
 * loader's memory cache under the URI plus "_blur", so a later display of the same URI skips both
 * the download and the blur.
 */
package com.syvitia.app.live.broadcast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import bolts.Continuation;
import bolts.Task;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.syvitia.android.pelvobex.R;
import app.parse.util.BitmapBlur;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.concurrent.Callable;

public final class LiveImageHelper {
    /**
     * Holds the user-agent string set by initCacheDir, not a path; it stays null until that call,
     * and createDataSourceFactory passes whatever it holds to the HTTP factory.
     */
    private static String cacheDir;

    /**
     * Indexed by anchor type minus one, so type 1 is ic_live_anchor1 and type 45, the last of the
     * 45 entries, is ic_live_anchor45.
     */
    private static final int[] anchorIcons = new int[]{R.drawable.ic_live_anchor1, R.drawable.ic_live_anchor2,
            R.drawable.ic_live_anchor3, R.drawable.ic_live_anchor4, R.drawable.ic_live_anchor5,
            R.drawable.ic_live_anchor6, R.drawable.ic_live_anchor7, R.drawable.ic_live_anchor8,
            R.drawable.ic_live_anchor9, R.drawable.ic_live_anchor10, R.drawable.ic_live_anchor11,
            R.drawable.ic_live_anchor12, R.drawable.ic_live_anchor13, R.drawable.ic_live_anchor14,
            R.drawable.ic_live_anchor15, R.drawable.ic_live_anchor16, R.drawable.ic_live_anchor17,
            R.drawable.ic_live_anchor18, R.drawable.ic_live_anchor19, R.drawable.ic_live_anchor20,
            R.drawable.ic_live_anchor21, R.drawable.ic_live_anchor22, R.drawable.ic_live_anchor23,
            R.drawable.ic_live_anchor24, R.drawable.ic_live_anchor25, R.drawable.ic_live_anchor26,
            R.drawable.ic_live_anchor27, R.drawable.ic_live_anchor28, R.drawable.ic_live_anchor29,
            R.drawable.ic_live_anchor30, R.drawable.ic_live_anchor31, R.drawable.ic_live_anchor32,
            R.drawable.ic_live_anchor33, R.drawable.ic_live_anchor34, R.drawable.ic_live_anchor35,
            R.drawable.ic_live_anchor36, R.drawable.ic_live_anchor37, R.drawable.ic_live_anchor38,
            R.drawable.ic_live_anchor39, R.drawable.ic_live_anchor40, R.drawable.ic_live_anchor41,
            R.drawable.ic_live_anchor42, R.drawable.ic_live_anchor43, R.drawable.ic_live_anchor44,
            R.drawable.ic_live_anchor45};

    /**
     * Indexed by fan level minus one; levels 1 to 3 are the only ones with an icon.
     */
    private static final int[] fansLevelIcons = new int[] {
            R.drawable.ic_fans_level_1, R.drawable.ic_fans_level_2, R.drawable.ic_fans_level_3
    };

    /**
     * 获取主播图标
     */
    public static Drawable getAnchorDrawable(Context context, int type) {
        // The int type widens to long, so the same 0-to-1 mapping and range check apply as for
        // long callers.
        return resolveAnchorDrawable(context, type);
    }

    public static Drawable resolveAnchorDrawable(Context context, long type) {
        // Type 0 is shown with the first icon, so an unset type still gets a drawable.
        if (type == 0) {
            type = 1;
        }

        // Anything outside 1..45 after that yields null rather than an index error; for example
        // type 46 or -2 returns null, while type 3 reads index 2.
        if (type < 1 || type > anchorIcons.length) {
            return null;
        } else {
            // The cast to int cannot truncate here because the check above bounds type to at most
            // 45.
            return ContextCompat.getDrawable(context, anchorIcons[(int) type - 1]);
        }
    }

    public static Drawable getFansLevelDrawable(Context context, int level) {
        // Level 0 falls back to level 1, as in the anchor lookup; levels above 3 or below 0 return
        // null.
        if (level == 0) {
            level = 1;
        }

        if (level < 1 || level > fansLevelIcons.length) {
            return null;
        } else {
            return context.getResources().getDrawable(fansLevelIcons[level - 1]);
        }
    }

    public static void initCacheDir(Context context) {
        // Util.getUserAgent builds an HTTP user-agent string from "StreamApp" and the app's
        // version name.
        cacheDir = Util.getUserAgent(context, "StreamApp");
    }

    public static DataSource.Factory createDataSourceFactory(Context context, TransferListener transferListener) {
        // DefaultDataSourceFactory serves file, asset and content URIs itself and hands http(s)
        // URIs to the wrapped HTTP factory; both report transfers to the same listener.
        return new DefaultDataSourceFactory(context, transferListener, new DefaultHttpDataSourceFactory(cacheDir, transferListener));
    }

    public static boolean isBlurEnabled() {
        return false;
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        // This overload goes through the blur path with no listener, so the view ends up showing
        // the blurred bitmap; the four-argument displayImage shows the image as loaded.
        displayBlurImage(uri, imageView, options, null);
    }

    /** Shows the image as it is (not blurred); the listener hears when it has loaded. */
    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options, SimpleImageLoadingListener listener) {
        // Passes straight to Universal Image Loader, with no lookup of the "_blur" cache key.
        ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
    }

    public static void displayBlurImage(final String uri, ImageView imageView, DisplayImageOptions options, final SimpleImageLoadingListener listener) {
        // Wrapping the view once lets both the cache-hit branch and the async continuation set the
        // bitmap on the same target.
        final ImageAware imageAware = new ImageViewAware(imageView);
        // A null or empty URI does nothing at all: the view is left unchanged and the listener is
        // never called.
        if (!TextUtils.isEmpty(uri)) {
            Bitmap blurBitmap = ImageLoader.getInstance().getMemoryCache().get(uri + "_blur");
            // A recycled bitmap can no longer be drawn, so it is treated as a miss and the image
            // is loaded and blurred again.
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                imageAware.setImageBitmap(blurBitmap);
                if (listener != null) {
                    // On a cache hit the listener is called synchronously, before displayBlurImage
                    // returns.
                    listener.onLoadingComplete(uri, imageAware.getWrappedView(), blurBitmap);
                }

            } else {
                // On a miss, the loader first downloads and displays the unblurred image into the
                // same view, then this listener replaces it with the blurred version.
                ImageLoader.getInstance().displayImage(uri, imageAware, options, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Task.callInBackground runs BitmapBlur.blurBitmap on a Bolts background
                        // thread instead of the UI thread.
                        Task.callInBackground((Callable<Bitmap>) new Callable() {
                            @Override
                            public Bitmap call() throws Exception {
                                return BitmapBlur.blurBitmap(loadedImage, 10);
                            }
                        }).continueWith(new Continuation<Bitmap, Object>() {
                            @Override
                            public Object then(Task<Bitmap> task) throws Exception {
                                // This continuation runs on UI_THREAD_EXECUTOR, which
                                // setImageBitmap needs because it touches the view.
                                Bitmap result = task.getResult();

                                // Caching under imageUri plus "_blur" is what lets the next call
                                // for this URI take the synchronous branch above.
                                ImageLoader.getInstance().getMemoryCache().put(imageUri + "_blur", result);

                                imageAware.setImageBitmap(result);

                                if (listener != null) {
                                    listener.onLoadingComplete(imageUri, view, result);
                                }

                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR, null);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        // Failures are forwarded to the caller's listener; no blur runs and no
                        // cache entry is made.
                        super.onLoadingFailed(imageUri, view, failReason);

                        if (listener != null) {
                            listener.onLoadingFailed(imageUri, view, failReason);
                        }
                    }
                });
            }
        }
    }
}
