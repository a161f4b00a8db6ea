/*
 * Wraps Glide behind one shared instance reached through getInstance, with many display, download
 * and cache-lookup entry points. Each entry point builds a Glide request, applies a set of
 * RequestOptions and sends the result to an ImageViewResourceTarget, a listener, an ImageLoadTask
 * or a blocking future. Many of them first return early when the given context is an Activity that
 * is already destroyed. The reusable option sets are cached in fields and built lazily by their
 * getters, and an optional DrawableProvider supplies their placeholder and error drawables and can
 * force them to be rebuilt on every call. The blocking lookups wait on Glide's future and turn
 * failures into null or false, and static helpers size the memory cache and rescale drawables
 * through bitmaps.
 */
package com.syvitia.imageshow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.syvitia.imageshow.progress.CircularProgressBar;

import bolts.Task;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.image.DrawableListener;
import com.syvitia.android.pelvobex.R;
import app.imageload.ImageLoadCallback;
import app.imageload.ImageLoadTask;
import app.imageshow.glide.ImageViewResourceTarget;
import app.imageshow.glide.RequestOptionsFactory;
import app.transform.BlurTransformation;
import app.util.FileUtils;
import app.util.Logger;
import com.syvitia.util.NetworkUtils;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Held as a process-wide singleton, so the option fields below are shared by every caller: an
 * option set one caller's getter builds is the one every later load gets.
 */
public class ImageShow {

    /**
     * Names the four Glide transforms that applyScaleType and applyRequestScaleType choose
     * between; a null value matches no branch and leaves the request with no transform added.
     */
    public enum ImageScaleType {
        SCALETYPE_CENTERCROP,
        SCALETYPE_CENTERINSIDE,
        SCALETYPE_CIRCLECROP,
        SCALETYPE_FITCENTER
    }

    /**
     * Feeds getNoCacheOptions, getDataCacheOptions and getAutoCacheOptions; while
     * shouldUseFallback returns true, those getters rebuild their options on every call, so the
     * drawables are asked for again each time.
     */
    public interface DrawableProvider {
        Drawable getLoadingDrawable(Context context);
        Drawable getErrorDrawable(Context context);
        boolean shouldUseFallback(Context context);
    }

    /**
     * Null until setDrawableProvider is called; without a provider the loading and error drawables
     * are null and each option set is built once and kept.
     */
    public DrawableProvider drawableProvider;

    public void setDrawableProvider(DrawableProvider provider) {
        this.drawableProvider = provider;
    }

    /**
     * Each set is built on first use by its getter and then reused; only the data, auto and
     * no-cache sets are ever rebuilt, and only while shouldUseFallback is true.
     */
    public RequestOptions defaultOptions; //默认参数。
    public RequestOptions placeholderOptions; // 固定占位符
    public RequestOptions dataCacheOptions; // 数据缓存使用。
    public RequestOptions autoCacheOptions; // 自动缓存。
    public RequestOptions noCacheOptions; // 不缓存。

    public String pendingUrl;
    public int pendingWidth;
    public int pendingHeight;

    /**
     * Double-checked creation: the outer null test skips the class lock once the instance exists,
     * and the inner test stops two threads that both saw null from each creating one.
     */
    public static ImageShow mInstance;
    public static ImageShow getInstance() {
        if (mInstance == null) {
            synchronized (ImageShow.class) {
                if (mInstance == null) {
                    mInstance = new ImageShow();
                }
            }
        }
        return mInstance;
    }

    /**
     * DiskCacheStrategy.NONE in the no-cache options means this load neither reads nor writes
     * Glide's disk cache, and SIZE_ORIGINAL keeps the full decoded size instead of the view's
     * size.
     */
    public void displayImage(Context context, String url, ImageView imageView) {
        if(isActivityDestroyed(context)) return;
        RequestOptions displayOptions = getNoCacheOptions(context);
        Glide.with(context)
                .load(url)
                .apply(displayOptions)
                .listener(createDrawableListener())
                .into(new ImageViewResourceTarget<Drawable>(imageView));
    }

    /**
     * listener() sets the DrawableListener first and addListener then appends the caller's
     * listener, so both are told of the result; passing the caller's listener to listener()
     * instead would replace the first.
     */
    public void displayImageWithListener(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        if(isActivityDestroyed(context)) return;
        Glide.with(context)
                .load(url)
                .apply(getNoCacheOptions(context))
                .listener(createDrawableListener())
                .addListener(listener)
                .into(new ImageViewResourceTarget<Drawable>(imageView));
    }

    /**
     * A new listener per request, built around this instance.
     */
    public final RequestListener<Drawable>  createDrawableListener(){
        return new DrawableListener(this);
    }

    /**
     * The Activity branch ties the request to that activity's lifecycle; any other context goes to
     * Glide.with(Context), which picks the request manager itself. Both branches use the
     * center-cropped auto-cache options.
     */
    public void displayImageAuto(Context context, String url, GlideImageView imageView) {
        if(isActivityDestroyed(context)) return;
        if(context instanceof Activity){
            Glide.with((Activity)context)
                    .load(url)
                    .apply(getAutoCacheOptions(context))
                    .into(new ImageViewResourceTarget<Drawable>(imageView));
        }else{
            Glide.with(context)
                    .load(url)
                    .apply(getAutoCacheOptions(context))
                    .into(new ImageViewResourceTarget<Drawable>(imageView));
        }
    }
    /**
     * Decodes to a Bitmap and uses the options from RequestOptionsFactory.automaticOptions, so the
     * provider's loading and error drawables play no part here.
     */
    public void displayImageDefault(Context context, String url, ImageView imageView) {
        if(isActivityDestroyed(context)) return;
        RequestOptions displayOptions = getDefaultOptions();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(displayOptions)
                .into(new ImageViewResourceTarget<Bitmap>(imageView));
    }

    /**
     * Decodes to a Bitmap, center-crops it and passes 10 to BlurTransformation, so the target
     * receives the blurred bitmap; no placeholder or cache options are set.
     */
    public void displayBlurredImage(Context context, String niceUrl, GlideImageView imageView) {
        if(isActivityDestroyed(context)) return;
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(context)
                .asBitmap()
                .load(niceUrl)
                .apply(options.transform(new BlurTransformation(context, 10)))
                .into(new ImageViewResourceTarget<Bitmap>(imageView));
    }

    /**
     * No center crop here: bitmapTransform makes the blur the only transformation, and the
     * caller's listener sees the Bitmap result or failure.
     */
    public void displayBlurredImageWithListener(Context context, String url, GlideImageView iv, RequestListener<Bitmap> listener) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(context, 10))).listener(listener).into(new ImageViewResourceTarget<>(iv));
    }

    /**
     * No destroyed-activity check; a resource id goes through the same auto-cache options as a
     * url.
     */
    public void displayResourceImage(Context context, Integer resId, ImageView imageView) {
        Glide.with(context)
                .load(resId)
                .apply(getAutoCacheOptions(context))
                .into(new ImageViewResourceTarget<Drawable>(imageView));
    }

    /**
     * Loads a local File with the auto-cache options, with the request tied to the activity's
     * lifecycle.
     */
    public void displayFileImage(Activity activity, File file, GlideImageView imageView) {
        if(isActivityDestroyed(activity)) return;
        Glide.with(activity)
                .load(file)
                .apply(getAutoCacheOptions(activity))
                .into(new ImageViewResourceTarget<Drawable>(imageView));
    }

    /**
     * Fetches the source into the disk data cache without showing it; submit() with no size keeps
     * the original, and the result or failure reaches only requestListener.
     */
    public void downloadImage(final Context context, String url ,RequestListener<File> requestListener) {
        if(isActivityDestroyed(context)) return;
        Glide.with(context)
                .download(url)
                .apply(getDataCacheOptions(context))
                .listener(requestListener)
                .submit();
    }

    /**
     * Same as downloadImage, but Glide.with(activity) ties the request to that activity, so it is
     * cleared when the activity is destroyed.
     */
    public void downloadImageInActivity(Activity activity , String url, RequestListener<File> requestListener) {
        if(isActivityDestroyed(activity)) return;
        Glide.with(activity)
                .download(url)
                .apply(getDataCacheOptions(activity))
                .listener(requestListener)
                .submit();
    }

    /**
     * Applies the same center crop and BlurTransformation with 10 as displayBlurredImage, so the
     * view receives a blurred bitmap.
     */
    public void displayRoundedImage(Context context, String url, ImageView imageView) {
        if(isActivityDestroyed(context)) return;
        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options.transform(new BlurTransformation(context, 10)))
                .into(new ImageViewResourceTarget<Bitmap>(imageView));
    }

    /**
     * isCached is true when a cached file was found and deleted; entityId is passed back
     * unchanged.
     */
    public interface ResultCallback {
        void onResult(boolean isCached, String entityId);
    }

    // Deletes the cached file of the url in the background and reports the result on the callback.
    public static void checkCachedAsync(final Context context, final String entityId, final ResultCallback callback) {
        // The lookup blocks on Glide's future, so it runs on a bolts background thread;
        // continueWith then delivers the boolean on the UI thread through Task.UI_THREAD_EXECUTOR.
        Task.callInBackground(() -> {
            // The entity id is used directly as the url to look up.
            String url = entityId;
            File cacheFile = getInstance().downloadFile(context, url);
            if (cacheFile != null && cacheFile.exists()) {
                FileUtils.delete(cacheFile);
                return true;
            } else {
                return false;
            }
        }).continueWith(task -> {
            // A null callback only skips the report; the file was already deleted in the
            // background step.
            if (callback != null && task != null) {
                callback.onResult(task.getResult(), entityId);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Cache-only: onlyRetrieveFromCache makes a miss fail, which arrives as ExecutionException and
     * becomes null, so no network fetch happens; submit().get() blocks the calling thread until
     * Glide finishes.
     */
    public File downloadFile(Context context, String url) {
        // A null or empty url returns null without touching Glide.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(context)
                    .asFile()
                    .load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit().get();
        } catch (InterruptedException | ExecutionException e) {
            return null;
        }
    }


    /**
     * Unlike downloadFile this may fetch from the source; it blocks until the bitmap is decoded at
     * original size and returns null after printing the trace on interruption or load failure.
     */
    public Bitmap loadBitmap(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilt when unset or while the provider asks for fallback; SIZE_ORIGINAL skips downsampling
     * to the view, and DiskCacheStrategy.NONE keeps these loads out of the disk cache.
     */
    public final RequestOptions getNoCacheOptions(Context context) {
        if(noCacheOptions == null || shouldUseFallback(context)){
            noCacheOptions = new RequestOptions()
                    .placeholder(getLoadingDrawable(context))
                    .error(getErrorDrawable(context))
                    .override(Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        return noCacheOptions;
    }

    /**
     * Same build rule as getNoCacheOptions, but DiskCacheStrategy.DATA keeps the fetched source
     * bytes on disk rather than the decoded result.
     */
    public final RequestOptions getDataCacheOptions(Context context) {
        if(dataCacheOptions == null || shouldUseFallback(context)){
            dataCacheOptions = new RequestOptions()
                    .placeholder(getLoadingDrawable(context))
                    .error(getErrorDrawable(context))
                    .override(Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
        }
        return dataCacheOptions;
    }


    /**
     * Same build rule; adds centerCrop and leaves the disk choice to Glide's AUTOMATIC strategy,
     * with no size override, so the target's own size is used.
     */
    public final RequestOptions getAutoCacheOptions(Context context) {
        if(autoCacheOptions == null || shouldUseFallback(context)){
            autoCacheOptions =  new RequestOptions()
                    .centerCrop()
                    .placeholder(getLoadingDrawable(context))
                    .error(getErrorDrawable(context))
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        }
        return autoCacheOptions;
    }

    /**
     * Fixed resource ids from R.drawable. Built once and never rebuilt, whatever the provider says.
     */
    public final RequestOptions getPlaceholderOptions() {
        if(placeholderOptions == null){
            int resId = R.drawable.ic_dynamic_photo_default;
            placeholderOptions = new RequestOptions()
                    .placeholder(resId)
                    .error(R.drawable.ic_dynamic_photo_crack)
                    .override(Target.SIZE_ORIGINAL)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
        }
        return placeholderOptions;
    }

    /**
     * Built once from RequestOptionsFactory and never rebuilt, whatever the provider says.
     */
    public final RequestOptions getDefaultOptions() {
        if(defaultOptions == null){
            defaultOptions = RequestOptionsFactory.automaticOptions();
        }
        return defaultOptions;
    }

    /**
     * Starts from the per-app heap limit in megabytes, swaps in the large-heap limit when both
     * checks pass, and targets a fifth of it in bytes. Example: a memory class of 256 gives
     * 256*1024*1024/5 = 53687091 bytes; with heapCacheSize 60000000 the larger value, 60000000, is
     * returned.
     */
    public static int calculateMemoryCacheSize(Context context, int heapCacheSize) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        if (NetworkUtils.isLargeHeapSupported() && isLargeHeap(context)) {
            memoryClass = readLargeMemoryClass(am);
        }
        int targetMemory = memoryClass * 1024 * 1024 /5;
        return Math.max(heapCacheSize, targetMemory);
    }


    /**
     * Gives the large-heap limit in megabytes, in the same unit as getMemoryClass.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int readLargeMemoryClass(ActivityManager am) {
        return am.getLargeMemoryClass();
    }



    /**
     * Tests the FLAG_LARGE_HEAP bit of the application's flags, which the manifest's largeHeap
     * attribute sets.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static boolean isLargeHeap(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    /**
     * 缩放drawable。需要注意，里面涉及bitmap的重复创建。
     */
    public Drawable scaleDrawable(Drawable drawable, int size) {
        // Scales so the shorter side becomes size while keeping the aspect ratio.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A zero side would give a factor of zero and then a division by it, so the drawable is
        // returned unchanged.
        if (width == 0 || height == 0) {
            return drawable;
        }
        // Example: a 200x400 drawable with size 100 takes the width branch, factor 200/100 = 2.0,
        // and resizes to 100x200; a 400x200 one uses the height and also ends at 200x100.
        float scaleFactory = (width < height ?  (float) width / size : (float) height / size);
        return resizeDrawable(drawable, (int) (width / scaleFactory), (int) (height / scaleFactory));
    }

    /**
     * 缩放drawable。需要注意，里面涉及bitmap的重复创建。
     */
    public static Drawable resizeDrawable(Drawable drawable, int newWidth, int newHeight) {
        // Renders the drawable to a bitmap at its intrinsic size, then the matrix maps that full
        // size onto newWidth x newHeight.
        int srcWidth = drawable.getIntrinsicWidth();
        int srcHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = toBitmap(drawable);
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / srcWidth, (float) newHeight / srcHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
        // The intermediate bitmap from toBitmap is recycled once the scaled copy has been made
        // from it; only newBitmap goes into the result.
        bitmap.recycle();
        return new BitmapDrawable(newBitmap);
    }

    /**
     * 将 drawble 变为 bitmap 对象
     *
     * @param drawable Drawable
     * @return Bitmap
     */
    public static Bitmap toBitmap(Drawable drawable) {
        // Draws at the drawable's intrinsic size; Bitmap.createBitmap throws for a zero or
        // negative size, such as the -1 a drawable with no intrinsic size reports.
        return drawToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * Renders the drawable into a new bitmap of exactly width x height, stretching it to fill
     * those bounds.
     */
    public static Bitmap drawToBitmap(Drawable drawable, int width, int height) {
        int w = width;
        int h = height;
        // 获取Drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 创建bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 创建bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable itself, so after this call it keeps the bounds 0,0,w,h.
        drawable.setBounds(0, 0, w, h);
        // 把 Drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * Like downloadFile but without the cache-only flag, so a miss fetches from the source; it
     * blocks the calling thread and returns null after printing the trace on failure.
     */
    public File getFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(context)
                    .asFile()
                    .load(url)
                    .submit().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calls the request manager's lifecycle hooks directly: onStart resumes its requests and
     * onStop pauses them, as the activity or fragment lifecycle would.
     */
    public void startRequests(Context context){
        Glide.with(context).onStart();
    }

    public void stopRequests(Context context){
        Glide.with(context).onStop();
    }

    /**
     * Pausing holds back requests that are not finished without clearing them; resumeRequests
     * restarts them.
     */
    public void pauseRequests(Context context){
        Glide.with(context).pauseRequests();
    }
    public void resumeRequests(Context context){
        Glide.with(context).resumeRequests();
    }

    /**
     * The Fragment overloads act only on the request manager tied to that fragment.
     */
    public void resumeRequests(Fragment fragment){
        Glide.with(fragment).resumeRequests();
    }

    public void pauseRequests(Fragment fragment){
        Glide.with(fragment).pauseRequests();
    }


    /**
     * The Bitmap result reaches only the listener; submit() has no target, so it decodes at
     * original size with the auto-cache options.
     */
    public void downloadBitmap(final Context context,
                               String url, RequestListener<Bitmap> listener) {
        if (isActivityDestroyed(context)) return;
        RequestOptions displayOptions = getAutoCacheOptions(context);
        Glide.with(context).asBitmap().load(url).apply(displayOptions).listener(listener).submit();
    }

    /**
     * No options are applied, so Glide's defaults hold: no provider drawables and Glide's own disk
     * cache strategy.
     */
    public void downloadDrawable(final Context context, String url, RequestListener<Drawable> listener) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context).asDrawable().load(url).listener(listener).submit();
    }


    /**
     * Passes a null listener, which the delegate skips.
     */
    public void displayImageWithOptions(final Context context, String url,
                                        ImageView iv, RequestOptions options) {
        if (isActivityDestroyed(context)) return;
        displayImageWithOptionsAndListener(context, url, iv, options, null);
    }

    /**
     * Both listener and options are optional; when options is given, its placeholder and error
     * resource ids are applied a second time on top of it before the load starts.
     */
    public void displayImageWithOptionsAndListener(Context context, String url, ImageView iv, RequestOptions options, RequestListener listener) {
        if (isActivityDestroyed(context)) return;
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        if(listener != null) builder.listener(listener);
        if (options != null) {
            builder.apply(options);
            builder.apply(new RequestOptions().placeholder(options.getPlaceholderId()).error(options.getErrorId()));
        }
        builder.into(new ImageViewResourceTarget<Drawable>(iv));
    }

    /**
     * Applies only the caller's options, so the provider's drawables are not added.
     */
    public void displayImageWithRequestOptions(Context context, String url, GlideImageView iv, RequestOptions options) {
        if (isActivityDestroyed(context)) return;
        Logger.d("displayImage url " + url);
        Glide.with(context).load(url).apply(options).into(new ImageViewResourceTarget<Drawable>(iv));
    }


    /**
     * No destroyed-activity check; the request follows the activity's lifecycle with the
     * auto-cache options.
     */
    public void displayImageInActivity(Activity activity, String url, GlideImageView iv) {
        Glide.with(activity).load(url).apply(getAutoCacheOptions(activity)).into(new ImageViewResourceTarget<Drawable>(iv));
    }

    public void displayImageInActivityWithOptions(Activity activity, String url, GlideImageView iv, RequestOptions options){
        if (isActivityDestroyed(activity)) return;
        Glide.with(activity).load(url).apply(options).into(new ImageViewResourceTarget<Drawable>(iv));
    }

    /**
     * onlyRetrieveFromCache is applied after options, so the view only shows images already
     * cached; a miss ends in the error state without any network load.
     */
    public void displayImageInActivityWithOptionsFlag(Activity activity, String url, GlideImageView iv, RequestOptions options){
        if (isActivityDestroyed(activity)) return;
        Glide.with(activity).load(url).apply(options).apply(new RequestOptions().onlyRetrieveFromCache(true)).into(new ImageViewResourceTarget<Drawable>(iv));
    }

    /**
     * The same resource serves as both placeholder and error image.
     */
    public void displayImageInActivityWithResource(Activity activity, String url, GlideImageView iv, int resId) {
        if (isActivityDestroyed(activity)) return;
        Glide.with(activity).load(url).apply(new RequestOptions().placeholder(resId).error(resId)).into(new ImageViewResourceTarget<>(iv));
    }

    /**
     * The default options come first and the explicit ids are applied after them, so these ids
     * take the place of any placeholder or error the defaults set.
     */
    public void displayImageWithPlaceholder(Activity activity, String url, ImageView iv, int placeHolder, int error) {
        RequestBuilder<Drawable> builder = Glide.with(activity).load(url).apply(getDefaultOptions());
        builder.apply(new RequestOptions().placeholder(placeHolder).error(error));
        builder.into(new ImageViewResourceTarget<Drawable>(iv));
    }

    /**
     * The given drawable is applied after the auto-cache options, so it takes the place of the
     * provider's loading and error drawables.
     */
    public void displayImageInActivityWithDrawable(Activity activity, String url, ImageView iv, Drawable drawable) {
        Glide.with(activity).load(url).apply(getAutoCacheOptions(activity))
                .apply(new RequestOptions().placeholder(drawable).error(drawable)).into(new ImageViewResourceTarget<Drawable>(iv));
    }

    public void displayImageWithDrawable(Context context, String url, ImageView iv, Drawable drawable) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(url).apply(getAutoCacheOptions(context));
        builder.apply(new RequestOptions().placeholder(drawable).error(drawable));
        builder.into(new ImageViewResourceTarget<Drawable>(iv));
    }

    /**
     * No cache options: Glide's defaults with the given drawable as placeholder and error image.
     */
    public void displayImageWithDefaultDrawable(Context context, String url, GlideImageView iv, Drawable drawable) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(drawable).error(drawable)).into(new ImageViewResourceTarget<>(iv));
    }

    public void displayImageWithResource(Context context, String url, ImageView iv, int resId){
        RequestBuilder<Drawable> builder = Glide.with(context).load(url).apply(getAutoCacheOptions(context));
        builder.apply(new RequestOptions().placeholder(resId).error(resId));
        builder.into(new ImageViewResourceTarget<Drawable>(iv));
    }

    /**
     * The fragment's context is used only to build the auto-cache options; the request itself
     * follows the fragment's lifecycle.
     */
    public void displayImageInFragment(Fragment fragment, String url, GlideImageView iv) {
        Glide.with(fragment).load(url).apply(getAutoCacheOptions(fragment.getContext())).into(new ImageViewResourceTarget<Drawable>(iv));
    }

    /**
     * A null fragment, or a context that is a destroyed Activity, ends the call before Glide is
     * touched.
     */
    public void displayImageInFragmentWithOptions(Fragment fragment, String url, ImageView iv, RequestOptions options){
        if(fragment == null || isActivityDestroyed(fragment.getContext())) return;
        Glide.with(fragment).load(url).apply(options).into(new ImageViewResourceTarget<Drawable>(iv));
    }

    public void displayImageInFragmentWithResource(Fragment fragment, String url, GlideImageView iv,  int resId) {
        if(fragment == null || isActivityDestroyed(fragment.getContext())) return;
        Glide.with(fragment).load(url).apply(new RequestOptions().centerCrop().placeholder(resId).error(resId)).into(new ImageViewResourceTarget<>(iv));
    }

    public void displayImageInFragmentWithDrawable(Fragment fragment, String url, GlideImageView iv,  Drawable resId) {
        if(fragment == null || isActivityDestroyed(fragment.getContext())) return;
        Glide.with(fragment).load(url).apply(new RequestOptions().placeholder(resId).error(resId)).into(new ImageViewResourceTarget<>(iv));
    }

    public void displayImageInFragmentWithPlaceholder(Fragment fragment, String url, ImageView iv, int placeHolder, int error) {
        Glide.with(fragment).load(url).
                apply(getAutoCacheOptions(fragment.getContext()))
                .apply(new RequestOptions().placeholder(placeHolder).error(error)).into(new ImageViewResourceTarget<Drawable>(iv));
    }

    /**
     * The Bitmap variants decode to a Bitmap before the target and type the listener for Bitmap
     * results.
     */
    public void displayBitmapWithOptions(Context context, String url,
                                         GlideImageView iv, RequestOptions options, RequestListener<Bitmap> listener) {
        if (isActivityDestroyed(context)) return;
        Logger.d("displayImage url " + url);
        Glide.with(context).asBitmap().load(url).apply(options).listener(listener).into(new ImageViewResourceTarget<>(iv));
    }

    public void displayBitmapInView(Context context, String url,
                                         GlideImageView iv, RequestListener<Bitmap> listener) {
        if (isActivityDestroyed(context)) return;
        RequestOptions displayOptions = getAutoCacheOptions(context);
        Glide.with(context).asBitmap().load(url).apply(displayOptions).listener(listener).into(new ImageViewResourceTarget<Bitmap>(iv));
    }

    public void displayBitmapWithResource(Context context, String url,
                                         GlideImageView iv, int resId, RequestListener<Bitmap> listener) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context).asBitmap().load(url).apply(new RequestOptions().placeholder(resId).error(resId)).listener(listener).into(new ImageViewResourceTarget<Bitmap>(iv));
    }

    public void displayBitmapWithDrawable(Context context, String url,
                                          GlideImageView iv, Drawable drawable, RequestListener<Bitmap> listener) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context).asBitmap().load(url).apply(new RequestOptions().placeholder(drawable).error(drawable)).listener(listener).into(new ImageViewResourceTarget<Bitmap>(iv));
    }

    /**
     * The auto-cache options go first and the resource id is applied after, so it takes the place
     * of the provider's drawables.
     */
    public void displayBitmapWithPlaceholder(Context context, String url,
                                          ImageView iv, int resId, RequestListener<Bitmap> listener) {
        if (isActivityDestroyed(context)) return;
        Glide.with(context).asBitmap().load(url).apply(getAutoCacheOptions(context)).apply(new RequestOptions().placeholder(resId).error(resId)).listener(listener).into(new ImageViewResourceTarget<Bitmap>(iv));
    }

    /**
     * Applies BlurTransformation(10), built without a context, as the only transformation, with
     * the request tied to the fragment.
     */
    public void displayBitmapInFragment(Fragment fragment, String url, GlideImageView iv, RequestListener<Bitmap> listener) {
        if(fragment == null || isActivityDestroyed(fragment.getContext())) return;
        Glide.with(fragment).asBitmap().load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation(10))).listener(listener).into(new ImageViewResourceTarget<>(iv));
    }

    public void displayBlurredImageWithDrawable(Context context, String url, GlideImageView
            iv, Drawable resId) {
        if (isActivityDestroyed(context)) return;
        // The thumbnail loads the same url without the blur, so an unblurred bitmap can show until
        // the blurred one arrives; the same drawable is used for placeholder and error.
        Glide.with(context).asBitmap().load(url).apply(new RequestOptions().
                placeholder(resId).error(resId)).thumbnail(Glide.with(context).asBitmap().load(url)).
                apply(RequestOptions.bitmapTransform(new BlurTransformation(context, 10))).into(new ImageViewResourceTarget<>(iv));
    }

    public void displayFileWithPlaceholder(Context context, String url,
                                           GlideImageView iv, int resId) {
        // url is a local path that Uri.fromFile wraps as a file uri; there is no
        // destroyed-activity check.
        Glide.with(context).load(Uri.fromFile(new File(url))).apply(new RequestOptions().centerCrop().placeholder(resId).error(resId)).into(new ImageViewResourceTarget<>(iv));
    }

    /**
     * A null scale type adds no transform, and no cache or placeholder options are set.
     */
    public void displayImageScaled(Context context, String url, ImageScaleType imageScaleType, ImageView iv) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().
                load(url);
        applyScaleType(imageScaleType, requestBuilder);
        requestBuilder.into(new ImageViewResourceTarget<>(iv));
    }

    /**
     * Placeholder, error and listener are set before the scale type is applied; all of them stay
     * on the same builder.
     */
    public void displayImageScaledWithListener(Context context, String url, ImageScaleType imageScaleType, GlideImageView iv, Drawable defaultDrawable, RequestListener<Bitmap> listener) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().
                load(url).apply(new RequestOptions().placeholder(defaultDrawable).error(defaultDrawable)).listener(listener);
        applyScaleType(imageScaleType, requestBuilder);
        requestBuilder.into(new ImageViewResourceTarget<>(iv));
    }

    public void displayImageScaledWithDrawable(Context context, String url, ImageScaleType imageScaleType, ImageView iv, Drawable defaultDrawable) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().
                load(url).apply(new RequestOptions().placeholder(defaultDrawable).error(defaultDrawable));
        applyScaleType(imageScaleType, requestBuilder);
        requestBuilder.into(new ImageViewResourceTarget<>(iv));
    }

    /**
     * Loads an in-memory drawable, then overrideOf forces the given width and height after the
     * scale transform.
     */
    public void displayDrawableScaled(Context context, Drawable drawable, ImageScaleType imageScaleType, GlideImageView iv, int width, int height) {
        if (isActivityDestroyed(context)) return;
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(drawable);
        applyScaleType(imageScaleType, requestBuilder);
        requestBuilder.apply(RequestOptions.overrideOf(width, height)).into(new ImageViewResourceTarget<>(iv));
    }

    /**
     * A resource loaded with no options at all.
     */
    public void displayResourceInView(Context context, int resId, GlideImageView iv) {
        if (isActivityDestroyed(context)) return;
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(resId);
        requestBuilder.into(new ImageViewResourceTarget<Drawable>(iv));
    }

    /**
     * Applies one of Glide's static transform options to the builder; a null scale type leaves the
     * builder unchanged.
     */
    public final void applyScaleType(ImageScaleType imageScaleType, RequestBuilder<?> requestBuilder) {
        if (imageScaleType == ImageScaleType.SCALETYPE_CENTERCROP) {
            requestBuilder.apply(RequestOptions.centerCropTransform());
        } else if (imageScaleType == ImageScaleType.SCALETYPE_CENTERINSIDE) {
            requestBuilder.apply(RequestOptions.centerInsideTransform());
        } else if (imageScaleType == ImageScaleType.SCALETYPE_CIRCLECROP) {
            requestBuilder.apply(RequestOptions.circleCropTransform());
        } else if (imageScaleType == ImageScaleType.SCALETYPE_FITCENTER) {
            requestBuilder.apply(RequestOptions.fitCenterTransform());
        }
    }

    /**
     * Sets the transform on the caller's options object rather than on a builder; a null scale
     * type changes nothing.
     */
    public void applyRequestScaleType(ImageScaleType imageScaleType, RequestOptions options) {
        if (imageScaleType == ImageScaleType.SCALETYPE_CENTERCROP) {
            options.centerCrop();
        } else if (imageScaleType == ImageScaleType.SCALETYPE_CENTERINSIDE) {
            options.centerInside();
        } else if (imageScaleType == ImageScaleType.SCALETYPE_CIRCLECROP) {
            options.circleCrop();
        } else if (imageScaleType == ImageScaleType.SCALETYPE_FITCENTER) {
            options.fitCenter();
        }
    }

    public void displayImageWithSizeAndThumbnail(Context context, GlideImageView iv,
                                                 String url, String thumbUrl, int width, int height, Drawable placeHolder) {

        // The placeholder is set, with no error drawable and no destroyed-activity check.
        RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(url).apply(new RequestOptions().centerCrop().placeholder(placeHolder));
        // The thumbnail is only added when thumbUrl is non-empty and differs from url, so the same
        // image is not fetched twice.
        if (!TextUtils.isEmpty(thumbUrl) && !thumbUrl.equals(url)) {
            requestBuilder.thumbnail(Glide.with(context).asBitmap().load(thumbUrl));
        }
        // Override only when both sizes are positive; for example width 300 with height 0 loads at
        // the target's own size.
        if (width > 0 && height > 0) {
            requestBuilder.apply(RequestOptions.overrideOf(width, height));
        }
        Logger.d("displayImage url " + url);
        requestBuilder.into(new ImageViewResourceTarget<>(iv));
    }

    public void displayImageWithThumbnail(final Context context,
                                          String url, String thumbUrl, GlideImageView iv, RequestOptions options, RequestListener<Drawable> listener) {
        if (isActivityDestroyed(context)) return;
        // Each call starts from a fresh builder, so nothing from an earlier call carries over.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        if (!TextUtils.isEmpty(thumbUrl)) {
            requestBuilder.thumbnail(Glide.with(context).asDrawable().load(thumbUrl));
        }
        // into(iv) hands the view straight to Glide instead of wrapping it in
        // ImageViewResourceTarget as the other methods do.
        requestBuilder.apply(options).listener(listener).into(iv);
    }
    public void displayImageWithThumbnailScaled(final Context context,
                                                String url,
                                                String thumbUrl,
                                                GlideImageView iv, ImageScaleType imageScaleType, RequestOptions options, RequestListener<Drawable> listener) {

        if (isActivityDestroyed(context)) return;
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
        // The scale type goes on before options, so any transform set in options is applied after
        // it.
        applyScaleType(imageScaleType, requestBuilder);
        if (!TextUtils.isEmpty(thumbUrl)) {
            requestBuilder.thumbnail(Glide.with(context).asDrawable().load(thumbUrl));
        }
        requestBuilder.apply(options).listener(listener).into(iv);
    }

    public void displayImageWithProgress(final Context context,
                                                                      String url,
                                                                      ImageView imageView,
                                                                      String thumbUrl, CircularProgressBar progressBar) {
        if(isActivityDestroyed(context)) return;
        // Hands the load to ImageLoadTask with the data-cache options and the thumbnail url,
        // binding it to the view and progress bar.
        ImageLoadTask.with(context, imageView, progressBar).load2(url, getDataCacheOptions(context), thumbUrl);
    }

    public void displayImageWithProgressPosition(final Context context,
                                                 String url,
                                                 ImageView imageView,
                                                 String thumbUrl,
                                                 int position,
                                                 CircularProgressBar progressBar, ImageLoadCallback listener) {
        if(isActivityDestroyed(context)) return;
        ImageLoadTask request = ImageLoadTask.with(context, imageView, progressBar);
        // Uses the fixed resource-id placeholder options, then tags the task with the list
        // position and the callback.
        RequestOptions options = getPlaceholderOptions();
        request.load2(url, options, thumbUrl);
        request.setPosition(position);
        request.setCallback(listener);
    }

    public void displayImageWithProgressAndListener(final Context context,
                                                                      String url,
                                                                      ImageView imageView,
                                                                      String thumbUrl, CircularProgressBar progressBar, RequestOptions options, ImageLoadCallback listener) {
        if(isActivityDestroyed(context)) return;
        ImageLoadTask request = ImageLoadTask.with(context, imageView, progressBar);
        request.load2(url, options, thumbUrl);
        request.setCallback(listener);
    }

    public void displayImageWithProgressOptions(final Context context, String url, ImageView iv, CircularProgressBar progressBar, RequestOptions options, ImageLoadCallback listener){
        if(isActivityDestroyed(context)) return;
        ImageLoadTask request = ImageLoadTask.with(context, iv, progressBar);
        // Uses loadIntoFile instead of load2, so no thumbnail is passed.
        request.loadIntoFile(url, options);
        request.setCallback(listener);
    }

    public void displayImageWithPosition(Context context, String url,
                                         int position, ImageLoadCallback progressListener) {
        if (isActivityDestroyed(context)) return;
        // ImageLoadTask.create gets no view or progress bar; the task held in progressBar gets its
        // position and callback after loadIntoFile.
        ImageLoadTask progressBar = ImageLoadTask.create(context);
        progressBar.loadIntoFile(url, getDataCacheOptions(context));
        progressBar.setPosition(position);
        progressBar.setCallback(progressListener);
    }

    /**
     * Same cache-only, blocking lookup as downloadFile, but tied to the activity; failures print
     * the trace and return null.
     */
    public File downloadFileInActivity(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(activity)
                    .asFile()
                    .load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same cache-only, blocking lookup as downloadFile, but tied to the fragment; failures print
     * the trace and return null.
     */
    public File downloadFileInFragment(Fragment fragment, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Glide.with(fragment)
                    .asFile()
                    .load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only an Activity can count as destroyed; below API 17 isDestroyed does not exist, so false
     * is returned and the load goes ahead.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return (context instanceof Activity) && ((Activity) context).isDestroyed();
        } else {
            return false;
        }
    }

    public void setPendingParams(String url, int width, int height){
        this.pendingUrl = url;
        this.pendingWidth = width;
        this.pendingHeight = height;
    }

    /**
     * Fills the disk data cache so a later load of url can be served from it; with no listener, a
     * failure goes unreported.
     */
    public void preloadImage(Context context, String url) {
        if(isActivityDestroyed(context)) return;
        Glide.with(context).download(url).apply(getDataCacheOptions(context)).submit();
    }

    // When the provider asks for it, the cached options are rebuilt with fresh drawables.
    public final boolean shouldUseFallback(Context context) {
        if (drawableProvider == null) return false;
        return drawableProvider.shouldUseFallback(context);
    }

    /**
     * Null without a provider, which leaves the option sets with no loading drawable.
     */
    public final Drawable getLoadingDrawable(Context context) {
        if (drawableProvider == null) return null;
        return drawableProvider.getLoadingDrawable(context);
    }

    /**
     * Null without a provider, which leaves the option sets with no error drawable.
     */
    public final Drawable getErrorDrawable(Context context) {
        if (drawableProvider == null) return null;
        return drawableProvider.getErrorDrawable(context);
    }

    /**
     * True only when the cache-only lookup returns a file that also exists on disk; an empty path,
     * a miss or an interruption gives false. It blocks the calling thread.
     */
    public boolean isCached(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            File file = Glide.with(context)
                    .asFile()
                    .load(path)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                    .submit().get();
            if(file != null && file.exists()){
                return true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void clearMemory(Context context) {
        // Clears Glide's memory cache and bitmap pool; Glide requires this call on the main
        // thread.
        Glide.get(context).clearMemory();
    }

    /** Disk cache folder for MyAppGlideModule; empty means the app's image cache folder. */
    public String diskCacheFolder;
    /** Memory cache size in bytes for MyAppGlideModule; 0 means its default. */
    public int memoryCacheSize;
    /** Disk cache size in bytes for MyAppGlideModule; 0 means its default. */
    public int diskCacheSize;

    /**
     * The cache folder and sizes MyAppGlideModule gives Glide; they count only when set before the
     * first image load builds Glide.
     */
    public void init(String diskCacheFolder, int memoryCacheSize, int diskCacheSize) {
        this.diskCacheFolder = diskCacheFolder;
        this.memoryCacheSize = memoryCacheSize;
        this.diskCacheSize = diskCacheSize;
    }

    /**
     * The app went to the background: loads started for the application (not for a screen) wait
     * until it is back.
     */
    public void onAppBackground(Context context) {
        // Must be paired with onAppForeground, since nothing else in this class resumes the paused
        // application-wide loads.
        pauseRequests(context.getApplicationContext());
    }

    /** The app is back in the foreground: paused application-wide loads go on. */
    public void onAppForeground(Context context) {
        resumeRequests(context.getApplicationContext());
    }

    /** Loads the url into a target that is not a view, such as a text view's badge. */
    public void loadImage(Context context, String url, Target<Drawable> target) {
        if (isActivityDestroyed(context)) return;
        // The caller's target gets the same auto-cache options as the view loads.
        Glide.with(context).load(url).apply(getAutoCacheOptions(context)).into(target);
    }

    /**
     * displayImage with the caller's request options, as displayImageWithOptions.
     */
    public void displayImage(Context context, String url, ImageView imageView, RequestOptions options) {
        // The destroyed-activity check happens in displayImageWithOptions.
        displayImageWithOptions(context, url, imageView, options);
    }

    /**
     * The cached file of an image, under the name the photo, chat and moment screens call: a
     * cache-only lookup (off the main thread) that gives null on a miss.
     */
    public File getCacheFile(Context context, String url) {
        // Delegates to downloadFile, so an empty url or a cache miss gives null.
        return downloadFile(context, url);
    }

    /**
     * The fragment overload goes through downloadFileInFragment, which prints the trace before
     * returning null on failure.
     */
    public File getCacheFile(Fragment fragment, String url) {
        return downloadFileInFragment(fragment, url);
    }
}
