/*
 * Keeps decoded bitmaps in a two-level cache and loads, crops, optionally blurs and displays
 * images read from files. The first level is a size-capped LruCache owned by a lazily built
 * singleton. The second is a ten-entry, access-ordered map of soft references, and a hit there is
 * moved back into the first level. displayImage either sets a cached bitmap at once or shows a
 * placeholder and submits a FileImageTask. That task decodes the file, crops it to the view's
 * aspect ratio, scales it through makeRoundedCrop, caches the result, and sets it on the view in
 * onResult.
 */
package album.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.chat.room.LogHelper;
import app.parse.util.BitmapBlur;
import app.parse.util.ImageTool;
import app.skin3.SkinManager;
import app.task.async.SimpleBackgroundTask;
import app.task.async.TaskExecutor;
import com.syvitia.util2.LogUtils;

import com.syvitia.android.pelvobex.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 缓存
 */
public class BitmapCache {
    /**
     * Keyed by file path, or by path + "fastblur" for blurred copies; every read and write locks
     * on this object.
     */
    public LruCache<String, Bitmap> memoryCache;// 一级缓存
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile BitmapCache mInstance;
    /**
     * Static, yet reassigned by every constructor call; the garbage collector can clear a
     * referenced Bitmap, and getBitmap treats that as a miss.
     */
    public static LinkedHashMap<String, SoftReference<Bitmap>> softCache;

    /**
     * 把创建缓存的操作写到构造函数中
     */
    public BitmapCache() {

        // Example: a 256 MB heap gives 32 MB after the division below, which is then capped to 5
        // << 20, that is 5,242,880.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();

        // 把最大可用内存的1/8作为缓存
        int cacheSize = maxMemory / 8;
        // 如果大于5MB, 按照5MB限制
        cacheSize = cacheSize > (5 << 20) ? (5 << 20) : cacheSize;
        memoryCache = new BitmapLruCache(this, cacheSize);

        // The third argument, true, makes the map access-ordered, so each get moves its entry to
        // the end; an insert that takes the size to 11 drops the least recently used entry.
        softCache = new LinkedHashMap<String, SoftReference<Bitmap>>(10, 0.75f, true) {

            public static final long serialVersionUID = 6040103833179403725L;

            @Override
            public boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
                return this.size() > 10;
            }
        };

    }

    /**
     * 创建单例
     */
    public static BitmapCache getInstance() {
        // The first check skips locking once the instance exists; the second, made under the class
        // lock, stops two threads that both saw null from each building one.
        if (mInstance == null) {
            synchronized (BitmapCache.class) {
                if (mInstance == null) {
                    mInstance = new BitmapCache();
                }
            }
        }
        return mInstance;
    }

    public void putBitmap(String key, Bitmap bitmap) {
        // Empty keys, null bitmaps and recycled bitmaps are ignored, so nothing recycled enters
        // the cache through this method.
        if (TextUtils.isEmpty(key) || bitmap == null || bitmap.isRecycled())
            return;
        synchronized (memoryCache) {
            memoryCache.put(key, bitmap);
        }
    }

    /**
     * Looks in the memory cache first and then in the soft map; returns null for an empty key, on
     * a miss, or when the found bitmap is recycled or has been reclaimed.
     */
    public Bitmap getBitmap(String key) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(key))
            return null;
        synchronized (memoryCache) {
            bitmap = memoryCache.get(key);
            if (bitmap != null && !bitmap.isRecycled()) {
                // Removing and re-adding the key makes it the most recently used entry.
                memoryCache.remove(key);
                memoryCache.put(key, bitmap);
                return bitmap;
            }

        // Taken inside the memory cache's lock, the order its evictions take it in.
        synchronized (softCache) {
            SoftReference<Bitmap> bitmapSoftReference = softCache.get(key);
            if (bitmapSoftReference != null) {
                bitmap = bitmapSoftReference.get();
                if (bitmap != null && !bitmap.isRecycled()) {
                    // A live soft hit is promoted back to the memory cache and removed from the
                    // soft map, so it sits in one level only.
                    memoryCache.put(key, bitmap);
                    softCache.remove(key);
                    return bitmap;
                }
                // A cleared or recycled reference is dropped so that later lookups skip it.
                softCache.remove(key);
            }
            return null;
        }
        }
    }

    /**
     * Returns at once; the load runs as a task submitted to TaskExecutor.
     */
    public void preloadImage(Context context, String key, boolean isDown) {
        TaskExecutor.submit(new BitmapLoadTask(this, key, context, isDown));
    }

    /**
     * On a cache hit the view is set synchronously and null is returned; otherwise a placeholder
     * is shown and the submitted task is returned. A blurred image is looked up under path +
     * "fastblur", the same key FileImageTask stores it under.
     */
    public ImageTask displayImage(ImageView imageView, String path, boolean isCome, boolean applyBlur) {
        Bitmap bitmap = null;
        if (applyBlur) {
            bitmap = getBitmap(path + "fastblur");
        } else {
            bitmap = getBitmap(path);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                imageView.setImageBitmap(bitmap);
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError while setting the bitmap is only logged, and the method
                // still returns null.
                LogUtils.debug("link", "showVideoCorver_exception:" + LogHelper.getStackTraceString(e));
            }
            return null;
        }

        imageView.setImageDrawable(SkinManager.getPlaceholder(imageView.getContext()));
        FileImageTask imageTask = new FileImageTask(imageView, path, isCome, applyBlur);
        TaskExecutor.submit(imageTask);
        return imageTask;
    }

    /**
     * Holds the target ImageView for a background load that produces a Bitmap.
     */
    public abstract static class ImageTask extends SimpleBackgroundTask<Void, Bitmap> {

        public ImageView imageView;

        public ImageTask(ImageView imageView) {
            super();

            this.imageView = imageView;
        }

        public ImageView getImageView() {
            if (imageView != null) {
                synchronized (this) {
                    return imageView;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * An inner, non-static class, so it stores its results through the enclosing cache's
     * putBitmap.
     */
    class FileImageTask extends ImageTask {

        public final String mPath;
        /**
         * Used only in the log message written in onResult.
         */
        public final boolean isCome;
        public final boolean applyBlur;

        public FileImageTask(ImageView imageView, String path, boolean isCome, boolean applyBlur) {
            super(imageView);

            mPath = path;
            this.isCome = isCome;
            this.applyBlur = applyBlur;
        }

        @Override
        public Bitmap doInBackground(Void params) {
            Bitmap bitmap;
            // A null path or a missing file gives null, which onResult shows as the
            // ic_crack_picture drawable.
            if (mPath != null && new File(mPath).exists()) {
                bitmap = ImageTool.decodeBitmapFile(mPath);
            } else {
                bitmap = null;
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                ImageView imageView = getImageView();

                // A measured size of zero means the view has no size yet, so the layout params are
                // used; these can be MATCH_PARENT (-1) or WRAP_CONTENT (-2), which the next check
                // catches.
                int imageViewWidth = imageView.getWidth();
                int imageViewHeight = imageView.getHeight();
                if (imageViewWidth == 0 || imageViewHeight == 0) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    imageViewWidth = layoutParams.width;
                    imageViewHeight = layoutParams.height;
                }
                // With no usable size, the bitmap's own size is used, so no crop or scale is applied.
                if (imageViewWidth <= 0 || imageViewHeight <= 0) {
                    imageViewWidth = bitmap.getWidth();
                    imageViewHeight = bitmap.getHeight();
                }

                Bitmap cornerBitmap = null;

                // 思路应该是按同比例对bitmap进行裁切
                double bitScale = roundScale((bitmap.getWidth() * 1.0) / (bitmap.getHeight() * 1.0));
                double resScale = roundScale((imageViewWidth * 1.0) / (imageViewHeight * 1.0));
                LogUtils.debug("showChatImage:", "bitScale:" + bitScale + "  resScale:" + resScale + " w:"
                        + imageViewWidth + " h:" + imageViewHeight + " bmpw:" + bitmap.getWidth() + " bmpH:"
                        + bitmap.getHeight());

                try {
                    // roundScale truncates to one decimal. Example: a 1200x800 bitmap in a 300x300
                    // view gives bitScale 1.5 > resScale 1.0, so the width becomes
                    // (int)(800*1.0)=800, starting at x=(1200-800)/2=200, a centred 800x800 crop.
                    if (bitScale > resScale) {
                        // 按原高度，裁剪宽度
                        int appropriateScale = (int) (bitmap.getHeight() * resScale);
                        bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - appropriateScale) / 2, 0,
                                appropriateScale, bitmap.getHeight());
                    } else if (bitScale < resScale) {
                        // 按原宽度，裁剪高度
                        int appropriateScale = (int) (bitmap.getWidth() / resScale);
                        // Example: a 600x900 bitmap (0.6) in a 400x200 view (2.0) keeps a height
                        // of (int)(600/2.0)=300, starting at y=(900-300)/2=300.
                        bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - appropriateScale) / 2, bitmap
                                .getWidth(), appropriateScale);
                    }
                } catch (Throwable e) {
                    // 裁剪失败时沿用原图
                }

                // A corner radius of 0 keeps the corners square; the result is a view-sized copy,
                // or the same bitmap when it is already no larger than the view.
                cornerBitmap = cropRoundBitmap(bitmap, imageViewWidth, imageViewHeight, 0);
                // 底层加入缓存策略
                if (cornerBitmap != null) {
                    if (!cornerBitmap.isRecycled()) {
                        // The unblurred result is cached under the plain path even when blur is
                        // requested, so a later display without blur finds it.
                        putBitmap(mPath, cornerBitmap);
                    }
                }
                if (applyBlur) {
                    long t = System.currentTimeMillis();
                    // The blurred bitmap, with radius 10, replaces the result and is what the view
                    // receives.
                    cornerBitmap = BitmapBlur.blurBitmap(cornerBitmap, 10);
                    if (cornerBitmap != null && !cornerBitmap.isRecycled()) {
                        putBitmap(mPath + "fastblur", cornerBitmap);
                    }
                    LogUtils.debug("fastblur", "fastblur" + (System.currentTimeMillis() - t));
                }

                return cornerBitmap;
            } else {
                return null;
            }
        }

        @Override
        public void onResult(Bitmap result) {
            // A null or recycled result shows the ic_crack_picture drawable instead.
            ImageView imageView = getImageView();
            if (result != null && !result.isRecycled()) {
                LogUtils.debug("", "showVideoCorver:" + mPath + " isCome: " + isCome);
                imageView.setImageBitmap(result);
            } else {
                imageView.setImageResource(R.drawable.ic_crack_picture);
            }
        }
    }

    // 成比例相去四个圆角
    public static Bitmap cropRoundBitmap(Bitmap bmp, int radius, int radius2, int cornerRadius) {

        // radius and radius2 are passed on as the target width and height.
        Bitmap output = makeRoundedCrop(bmp, radius, radius2, cornerRadius);

        return output;
    }

    // 成比例相去四个圆角
    public static Bitmap makeRoundedCrop(Bitmap bitmap, int viewWidth, int viewHeight, int cornerRadius) {
        // Scales the bitmap so it covers viewWidth x viewHeight, keeps the centred region of that
        // size, and masks it onto a new ARGB_8888 bitmap with rounded corners; returns null for a
        // null or recycled input or when scaling fails.
        Bitmap resizePic = null;
        Bitmap output = null;

        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        try {
            int sourceWidth = bitmap.getWidth(), sourceHeight = bitmap.getHeight();
            // A source no larger than the view in both dimensions is returned as is, with no
            // scaling and no mask.
            if (sourceWidth <= viewWidth && sourceHeight <= viewHeight) {
                return bitmap;
            }

            // 原始比例
            float originRate;
            // 比例
            float rate;
            int appropriateSourceWidth = 0;
            int appropriateSourceHeight = 0;
            int appropriateViewWidth = 0;
            int appropriateViewHeight = 0;

            rate = viewWidth * 1.0f / sourceWidth;
            originRate = viewHeight * 1.0f / sourceHeight;

            // rate and originRate are the width and height scale factors, and the larger one is
            // used so that the scaled image covers the view both ways. Example: 1000x500 into
            // 200x200 gives 0.2 < 0.4, so rate becomes 0.4 and the region is 500 wide from x=250
            // at full height, which scales to 200x200.
            if (Math.abs(rate) < Math.abs(originRate)) {
                rate = originRate;
                appropriateViewWidth = (int) (viewWidth / rate);
                appropriateViewHeight = sourceHeight;
                appropriateSourceWidth = (sourceWidth - appropriateViewWidth) / 2;
                int appropriateSourceHeightMinus = (sourceHeight - appropriateViewHeight) / 2;
                appropriateSourceHeight = appropriateSourceHeightMinus;
            } else {
                // Here the width factor is greater or equal: the full width is kept and a height
                // of (int)(viewHeight/rate) is centred vertically. Example: 800x800 into 300x300
                // gives 0.375 on both axes, a full 800x800 region, and a 300x300 result.
                appropriateViewWidth = sourceWidth;
                appropriateViewHeight = (int) (viewHeight / rate);
                appropriateSourceWidth = 0;
                appropriateSourceHeight = (sourceHeight - appropriateViewHeight) / 2;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(rate, rate);

            // Any failure while creating the scaled bitmap is caught and printed, which leaves
            // resizePic null.
            Bitmap appropriateBitmap = Bitmap.createBitmap(bitmap, appropriateSourceWidth, appropriateSourceHeight,
                    appropriateViewWidth, appropriateViewHeight, matrix, false);
            resizePic = appropriateBitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (resizePic == null) {
            return null;
        }

        try {
            output = Bitmap.createBitmap(resizePic.getWidth(), resizePic.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
            final RectF rectF = new RectF(rect);
            final float roundPx = cornerRadius;

            int sc = 0;
            // The saveLayer overload without flags needs API 21; older devices pass ALL_SAVE_FLAG.
            // Both open an offscreen layer that restoreToCount merges back.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                sc = canvas.saveLayer(rectF, null);
            } else {
                sc = canvas.saveLayer(rectF, null, Canvas.ALL_SAVE_FLAG);
            }

            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);

            // The layer is cleared to transparent and then an opaque mask is drawn; SRC_IN keeps
            // bitmap pixels only where the mask is, so the area outside the rounded rectangle
            // stays transparent.
            canvas.drawARGB(0x00, 0x00, 0x00, 0x00);

            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(resizePic, rect, rect, paint);

            canvas.restoreToCount(sc);
        } catch (Throwable t) {
            LogUtils.error("link", "getAutoCropBitmap_exception:" + LogHelper.getStackTraceString(t));
        } finally {
            // resizePic is recycled whether or not drawing succeeded; if allocating output threw,
            // output is still null and null is returned.
            resizePic.recycle();
        }

        return output;
    }

    public static double roundScale(double src) {
        return roundToOneDecimal(src);
    }

    /**
     * 保留1位小数
     */
    public static double roundToOneDecimal(double d) {  
        // RoundingMode.DOWN truncates toward zero: 16/9 = 1.777… gives 1.7, and 0.5625 gives 0.5.
        BigDecimal b = new BigDecimal(d);  
        return b.setScale(1, RoundingMode.DOWN).doubleValue();
    }
}
