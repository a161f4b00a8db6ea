/*
 * Drives one image load through Glide and turns its download progress into UI updates. A load
 * method stores the URL as the task's source, builds a Glide request with a Drawable or File
 * listener and starts it; setCallback then registers a URL-matched listener with ProgressManager,
 * whose reports arrive in postProgress. postProgress moves to the main thread to update the
 * progress bar, an optional external listener and the callback, and the request listeners send the
 * final done report.
 */
package app.imageload;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.syvitia.imageshow.progress.CircularProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageLoadTask {
    /**
     * Weak references let the view, bar and context be collected while a request runs; the getters
     * return null once they are gone.
     */
    public WeakReference<ImageView> imageViewRef;
    public WeakReference<CircularProgressBar> progressBarRef;
    public WeakReference<Context> mContext;
    /**
     * Bound to the main looper so postProgress can touch views whatever thread reports progress.
     */
    public Handler handler;
    /**
     * Last progress stored by UrlProgressListener; the request listeners reuse these for the final
     * done report, and that listener compares against them to drop repeats.
     */
    public long totalBytes = 0;
    public long bytesRead = 0;
    public boolean done = false;
    /**
     * Set to the URL by loadDrawable or loadFile; getImageUrl returns it only when it is a String.
     */
    public Object source;
    public int position;
    public ImageLoadTask(Context context, ImageView imageView, CircularProgressBar progressBar) {
        mContext = new WeakReference<>(context);
        imageViewRef = new WeakReference<>(imageView);
        progressBarRef = new WeakReference<>(progressBar);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * A null context counts as destroyed; an Activity counts only when isDestroyed, available from
     * API 17, says so, and any other context is treated as alive.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return true;
            }
        }

        return false;
    }
    /**
     * Builds a task without view or bar, which suits loadIntoFile, the one load method that needs
     * no ImageView.
     */
    public static ImageLoadTask create(Context context) {
        return new ImageLoadTask(context, null, null);
    }

    public static ImageLoadTask with(Context context, ImageView imageView, CircularProgressBar progressBar) {
        return new ImageLoadTask(context, imageView, progressBar);
    }

    /**
     * Set only by loadIntoFile and held weakly; postProgress cancels it once the context is
     * destroyed.
     */
    public WeakReference<FutureTarget<File>> requestFuture;
    public ProgressListener2 progressListener;
    public ImageLoadCallback callback;
    public ProgressListener2 externalProgressListener;
    public long startTime;

    public final RequestBuilder<Drawable> loadDrawable(String imageUrl, RequestOptions displayOptions, String urlIfFailed) {
        this.source = imageUrl;

        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(imageUrl).apply(displayOptions);
        // TextUtils.isEmpty also covers null; a fallback equal to the main URL is skipped, since
        // it would only repeat the same load.
        if (!TextUtils.isEmpty(urlIfFailed) && !urlIfFailed.equals(this.source)) {
            RequestBuilder<Drawable> errorRequestBuilder = Glide.with(getContext()).load(urlIfFailed);
            requestBuilder.error(errorRequestBuilder);
        }
        requestBuilder.listener(new DrawableRequestListener(this));
        return requestBuilder;
    }

    public final RequestBuilder<File> loadFile(String imageUrl, RequestOptions displayOptions) {
        this.source = imageUrl;

        // download() asks Glide for the source data as a File rather than a decoded drawable.
        RequestBuilder<File> requestBuilder = Glide.with(getContext()).download(imageUrl).apply(displayOptions);
        requestBuilder.listener(new FileRequestListener(this));
        return requestBuilder;
    }

    public ImageLoadTask load2(String imageUrl, RequestOptions displayOptions, final String urlIfFailed) {
        ImageView imageView = getImageView();
        // Nothing starts unless the URL is non-empty and both context and view are still alive;
        // the task is returned either way for chaining.
        if (!TextUtils.isEmpty(imageUrl) && getContext() != null && imageView != null) {
            if (getProgressBar() != null) {
                // Tagging the bar with the URL lets UrlProgressListener ignore reports once the
                // bar has been tagged with another URL.
                getProgressBar().setTag(imageUrl);
            }
            startTime = System.currentTimeMillis();
            loadDrawable(imageUrl, displayOptions, urlIfFailed).into(imageView);
        }

        return this;
    }

    public ImageLoadTask loadIntoFile(String imageUrl, RequestOptions displayOptions) {
        if (!TextUtils.isEmpty(imageUrl) && getContext() != null) {
            if (getProgressBar() != null) {
                getProgressBar().setTag(imageUrl);
            }
            startTime = System.currentTimeMillis();
            RequestBuilder<File> requestBuilder = loadFile(imageUrl, displayOptions);
            // submit() starts the download in the background and returns at once, so the future
            // can be cancelled later.
            FutureTarget<File> requestFuture = requestBuilder.submit();
            this.requestFuture = new WeakReference<>(requestFuture);
        }

        return this;
    }

    /**
     * registerProgressListener needs the URL a load method stored, so call this after load2 or
     * loadIntoFile; called earlier, the callback is kept but no progress listener is registered.
     */
    public void setCallback(ImageLoadCallback callback) {
        this.callback = callback;
        registerProgressListener();
    }

    public static void notifyProgress(final ImageLoadTask imageLoadTask, final long bytesRead, final long totalBytes, final boolean isDone, final GlideException exception) {
        imageLoadTask.postProgress(bytesRead, totalBytes, isDone, exception);
    }

    public final void postProgress(final long bytesRead, final long totalBytes, final boolean isDone, final GlideException exception) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                //When Activity destroy, cancel future
                if (mContext != null && isContextDestroyed(mContext.get())) {
                    // Only file downloads keep a future; for drawable loads this check falls
                    // through and the update still runs.
                    if (requestFuture != null) {
                        FutureTarget<File> future = requestFuture.get();
                        if (future != null) {
                            future.cancel(true);
                        }
                        return;
                    }
                }

                // Whole percent: 512 of 2048 bytes gives 0.25 * 100 = 25.
                int progress = (int) ((bytesRead * 1.0f / totalBytes) * 100);

                if (externalProgressListener != null) {
                    externalProgressListener.onProgress((String) source, bytesRead, totalBytes, isDone, exception);
                }

                CircularProgressBar progressBar = getProgressBar();
                if (progressBar != null) {
                    // The done report hides the bar; every other report shows it with the current
                    // percent.
                    if (isDone) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(progress);
                    }
                }

                if (callback != null) {
                    callback.onProgressUpdate(imageViewRef.get(), getImageUrl(), getProgressBar(), progress, isDone, exception, startTime, position);
                }
            }
        });
    }

    public final void registerProgressListener() {
        // Returns without registering while source is not a String, so no listener exists before a
        // load method runs.
        if (getImageUrl() == null) {
            return;
        }
        final String url = getImageUrl();

        //Register progress listener
        progressListener = new UrlProgressListener(this, url);
        // The registry keeps only a weak reference, so the progressListener field is what keeps
        // this listener alive.
        ProgressManager.registerListener(progressListener);
    }

    public final ImageView getImageView() {
        return imageViewRef != null ? imageViewRef.get() : null;
    }

    public final CircularProgressBar getProgressBar() {
        return progressBarRef != null ? progressBarRef.get() : null;
    }

    public Context getContext() {
        return mContext != null ? mContext.get() : null;
    }

    /**
     * If source of the task is image url, return it, else return null
     *
     * @return imageUrl
     */
    public final String getImageUrl() {
        if (source == null) {
            return null;
        }

        if (!(source instanceof String)) {
            return null;
        }

        return (String) source;
    }

    public ImageLoadTask setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Static accessors let the listener classes read and write the task's progress state; each
     * setter returns the value just stored.
     */
    public static long getBytesRead(ImageLoadTask imageLoadTask) {
        return imageLoadTask.bytesRead;
    }

    public static long setBytesRead(ImageLoadTask imageLoadTask, long bytesRead) {
        imageLoadTask.bytesRead = bytesRead;
        return imageLoadTask.bytesRead;
    }

    public static long getTotalBytes(ImageLoadTask imageLoadTask) {
        return imageLoadTask.totalBytes;
    }

    public static long setTotalBytes(ImageLoadTask imageLoadTask, long totalBytes) {
        imageLoadTask.totalBytes = totalBytes;
        return imageLoadTask.totalBytes;
    }

    public static boolean isDone(ImageLoadTask imageLoadTask) {
        return imageLoadTask.done;
    }

    public static boolean setDone(ImageLoadTask imageLoadTask, boolean done) {
        imageLoadTask.done = done;
        return imageLoadTask.done;
    }
    public static ProgressListener2 getProgressListener(ImageLoadTask imageLoadTask) {
        return imageLoadTask.progressListener;
    }

    public static ImageLoadCallback getCallback(ImageLoadTask imageLoadTask) {
        return imageLoadTask.callback;
    }

    public static ImageView getImageViewFrom(ImageLoadTask imageLoadTask) {
        return imageLoadTask.getImageView();
    }

    public static String getImageUrlFrom(ImageLoadTask imageLoadTask) {
        return imageLoadTask.getImageUrl();
    }

    public static CircularProgressBar getProgressBarFrom(ImageLoadTask imageLoadTask) {
        return imageLoadTask.getProgressBar();
    }

    public static long getStartTime(ImageLoadTask imageLoadTask) {
        return imageLoadTask.startTime;
    }

    public static int getPosition(ImageLoadTask imageLoadTask) {
        return imageLoadTask.position;
    }
}
