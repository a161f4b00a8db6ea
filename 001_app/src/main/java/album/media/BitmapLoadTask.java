/*
 * Background job that prepares a chat image bitmap for a file path and stores it in a BitmapCache,
 * optionally with a blurred copy. If the cache already holds a live bitmap for the path, nothing
 * is done. Otherwise the file is decoded, downsampled to the screen size and rotated when EXIF
 * reports a rotation, then cropped to the display size from ChatTextHelper and cached. Both return
 * paths give null, so callers learn the outcome from the cache, not from the return value.
 */
package album.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import app.parse.util.BitmapBlur;
import app.parse.util.ImageTool;
import app.util.DisplayUtils;
import com.syvitia.util2.LogUtils;

import java.util.concurrent.Callable;

public class BitmapLoadTask implements Callable<Boolean> {
    public final BitmapCache cache;
    public final String path;
    public final Context context;
    public final boolean applyBlur;

    public BitmapLoadTask(BitmapCache cache, String path, Context ctx, boolean blur) {
        this.cache = cache;
        this.path = path;
        this.context = ctx;
        this.applyBlur = blur;
    }

    @Override
    public Boolean call() throws Exception {
        LogUtils.debugLink("Loading path start" + path);
        Bitmap bitmap = cache.getBitmap(path);
        // A recycled bitmap counts as missing and is decoded again.
        if (bitmap == null || bitmap.isRecycled()) {
            int nRotate = ImageTool.readExifRotation(path);
            // Only images with an EXIF rotation are sampled down to screen size; unrotated files
            // are decoded through decodeBitmapFile instead.
            if (nRotate > 0) {
                LogUtils.debugLink("nRotate = " + nRotate);
                bitmap = ImageTool.decodeSampled(path, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight(), nRotate);
            }else {
                bitmap = ImageTool.decodeBitmapFile(path);
            }
            if (bitmap == null) {
                return null;
            }
            Point imageDisplaySize = ChatTextHelper.getImageDisplaySize(context, bitmap.getWidth(), bitmap.getHeight());
            bitmap = BitmapCache.cropRoundBitmap(bitmap, imageDisplaySize.x, imageDisplaySize.y, 0);
            if (bitmap != null && !bitmap.isRecycled()) {
                cache.putBitmap(path, bitmap);
            }
            // 模糊效果时才执行以下
            if (applyBlur) {
                // The blurred copy goes under the path with the suffix fastblur appended, so
                // readers must build that same key; 10 is passed as the blur argument.
                Bitmap blur = BitmapBlur.blurBitmap(bitmap, 10);
                if (blur != null && !blur.isRecycled()) {
                    cache.putBitmap(path + "fastblur", blur);// 设置模糊效果
                }
            }
        }
        LogUtils.debugLink("Loading path stopClose" + path);
        return null;
    }
}
