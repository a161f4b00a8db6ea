/*
 * Decodes image files into Android Bitmaps, then samples, scales, rotates, tiles and saves them,
 * keeping memory use down. The decode paths first run a bounds-only decode so that the
 * calcSampleSize helpers can read outWidth/outHeight and pick inSampleSize before any pixels are
 * allocated. Scaled or rotated results then go to the save helpers, which report success by
 * checking the output file afterwards. compressToSize and compressWithTarget pick a quality from a
 * measured size before handing off to compressToFile or NativeUtil. The only shared state is the
 * mutable defaultQuality; many methods catch failures, log them, and return null or false instead
 * of throwing.
 */
package app.parse.util;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.util.AppDebugFlags;
import app.util.DisplayUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import net.bither.util.NativeUtil;

public class ImageTool {
    /**
     * Starting JPEG quality for compressWithTarget, the only method here that reads it; it is
     * public and mutable, so a change affects later calls.
     */
    public static int defaultQuality = 88;

    /**
     * Fits the longer edge into {@code longEdgeLimit}, keeping the aspect ratio.
     * Returns {width, height}.
     */
    public static int[] computeScaledSize(int longEdgeLimit, int currentWidth, int currentHeight) {
        // Result is {width, height}; integer division truncates, so 3000x4000 with limit 1920
        // gives width 3000*1920/4000 = 1440 and height 1920.
        int[] result = new int[2];
        int width;
        // Starts as the current height so that branches which keep the size only need to set the
        // width.
        int height = currentHeight;
        if (currentWidth < currentHeight) {
            if (currentHeight > longEdgeLimit) {
                width = currentWidth * longEdgeLimit / currentHeight;
                height = longEdgeLimit;
            } else {
                width = currentWidth;
            }
        } else if (currentHeight < currentWidth) {
            if (currentWidth > longEdgeLimit) {
                width = longEdgeLimit;
                height = currentHeight * longEdgeLimit / currentWidth;
            } else {
                width = currentWidth;
            }
        } else if (currentWidth == currentHeight && currentWidth > longEdgeLimit) {
            width = longEdgeLimit;
            height = longEdgeLimit;
        } else {
            width = currentWidth;
        }
        result[0] = width;
        result[1] = height;
        return result;
    }

    public static Bitmap loadScaledBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions into options, so the size check below costs no
        // pixel memory.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            LogUtils.error("ImgToolKit", e.getMessage());
        }
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        Bitmap decoded;
        // An image that already fits is decoded at full size and then resized with scaleBitmap,
        // which also enlarges it, so its long edge ends up exactly maxSize.
        if (outHeight <= maxSize && outWidth <= maxSize) {
            try {
                options.inJustDecodeBounds = false;
                // RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                decoded = BitmapFactory.decodeFile(path, options);
                return scaleBitmap(decoded, maxSize);
            } catch (Throwable e) {
                LogUtils.error("ImgToolKit", e.getMessage());
                return null;
            }
        }
        try {
            options.inJustDecodeBounds = false;
            // Sampling only divides by a whole factor, so the long edge can stay above maxSize:
            // 1400 px with maxSize 1000 gives round(1.4) = 1, no reduction; 4000x3000 gives max(4,
            // 3) = 4.
            options.inSampleSize = calcSampleSizeMax(options, maxSize, maxSize);
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            LogUtils.error("ImgToolKit", e.getMessage());
            return null;
        }
    }

    public static int readExifRotation(String path) {
        int rotation = 0;
        try {
            File file = new File(path);
            // When the tag is missing, the default 1 (normal orientation) is used and maps to 0
            // degrees.
            int orientation = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            // Only the standard EXIF rotation codes 3, 6 and 8 map to degrees; every other value,
            // including the mirrored ones, yields 0.
            if (orientation == 3) {
                rotation = 180;
            } else if (orientation == 6) {
                rotation = 90;
            } else if (orientation == 8) {
                rotation = 270;
            }
            return rotation;
        } catch (Exception e) {
            LogUtils.error("ImgToolKit", e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    public static Point readImageSize(String path) {
        Point point = new Point();
        Bitmap bitmap = null;
        try {
            try {
                Options options = new Options();
                // Bounds-only decode fills outWidth/outHeight without allocating pixels; if it
                // throws, the point keeps its initial 0,0.
                options.inJustDecodeBounds = true;
                bitmap = BitmapFactory.decodeFile(path, options);
                point.x = options.outWidth;
                point.y = options.outHeight;
            } catch (Throwable e) {
                LogUtils.error("ImgToolKit", e.getMessage());
            }
            return point;
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static Bitmap decodeBitmapFile(String path) throws OutOfMemoryError {
        // Returns null early for an empty path or a file that does not exist, before any decoder
        // work.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        try {
            Options options = new Options();
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inInputShareable = true;
            options.inPurgeable = true;
            options.inSampleSize = calcPowerOfTwoSample(options, -1, 16384);
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            LogUtils.error("ImgToolKit", e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    public static boolean saveJpegFast(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // Fixed quality of 95; success is judged only by whether a file exists at the path
        // afterwards.
        NativeUtil.b(bitmap, 95, path);
        return FileUtils.fileExistsPath(path);
    }

    public static boolean saveJpegScaled(Bitmap bitmap, String path, int width, int height) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // Same as saveJpegFast but also passes a target width and height; success is again judged
        // by the file existing afterwards.
        NativeUtil.b(bitmap, 95, path, width, height);
        return FileUtils.fileExistsPath(path);
    }

    public static boolean savePng(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // Quality 100 and recycleAfter false, so the caller keeps ownership of the bitmap.
        return compressToFile(CompressFormat.PNG, bitmap, path, 100, false);
    }

    /**
     * Sets the long edge to exactly maxSize, enlarging or shrinking; 800x600 with maxSize 1000
     * gives short edge 600*1000/800 = 750, so 1000x750.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        int longEdge;
        int shortEdge = 0;
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        if (bitmap.getWidth() > bitmap.getHeight()) {
            longEdge = bitmap.getWidth();
        } else {
            longEdge = bitmap.getHeight();
        }
        if (bitmap.getWidth() < bitmap.getHeight()) {
            shortEdge = bitmap.getWidth();
        } else {
            shortEdge = bitmap.getHeight();
        }
        // Integer math: multiply before dividing so the short edge keeps its precision.
        shortEdge = (shortEdge * maxSize) / longEdge;
        // A square bitmap takes the second return with both edges equal to maxSize.
        if (bitmap.getWidth() > bitmap.getHeight()) {
            return Bitmap.createScaledBitmap(bitmap, maxSize, shortEdge, true);
        }
        return Bitmap.createScaledBitmap(bitmap, shortEdge, maxSize, true);
    }

    public static boolean convertFile(int rotation, String srcPath, String destPath) {
        // Decodes at screen size with the requested rotation applied, then saves at quality 95;
        // returns false if decoding gave null.
        Bitmap decoded = decodeSampled(srcPath, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight(), rotation);
        if (decoded != null) {
            return saveJpegFast(decoded, destPath);
        }
        return false;
    }

    public static Bitmap scaleToScreen(Bitmap bitmap) {
        double scale;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        // Portrait bitmaps are fitted to the screen height, landscape and square ones to the
        // screen width; 2000x4000 with a 2000 px screen height gives scale 0.5, or 1000x2000.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            scale = (DisplayUtils.getScreenHeight() * 1.0d) / (((double) bitmap.getHeight()) * 1.0d);
        } else {
            scale = (DisplayUtils.getScreenWidth() * 1.0d) / (((double) bitmap.getWidth()) * 1.0d);
        }
        return scaleBitmapBy(bitmap, (float) scale);
    }

    public static boolean savePngResized(Bitmap bitmap, String path, int width, int height) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // savePng's own result is ignored; success comes from the file-exists check below.
            savePng(Bitmap.createScaledBitmap(bitmap, width, height, true), path);
        } catch (OutOfMemoryError e) {
            // nothing was written
            return false;
        }
        return FileUtils.fileExistsPath(path);
    }

    public static boolean saveJpegResized(Bitmap bitmap, String path, int width, int height) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // Same pre-checks as saveJpegScaled, but calls NativeUtil.a rather than b; success is the
        // file existing afterwards.
        NativeUtil.a(bitmap, 95, path, width, height);
        return FileUtils.fileExistsPath(path);
    }

    public static boolean saveJpeg(Bitmap bitmap, String path) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // Quality 95 and recycleAfter false, so the bitmap stays usable for the caller.
        return compressToFile(CompressFormat.JPEG, bitmap, path, 95, false);
    }

    /**
     * Returns null for a null or recycled bitmap, or when createBitmap fails, for example from
     * lack of memory.
     */
    public static Bitmap scaleBitmapBy(Bitmap bitmap, float scale) {
        Bitmap scaled = null;
        if (bitmap != null) {
            if (bitmap.isRecycled()) {
                return scaled;
            }
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                // The whole source is drawn through the scale matrix with filtering, so a scale of
                // 0.5 on 1000x800 yields about 500x400.
                return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
            } catch (Throwable e) {
                LogUtils.error("ImgToolKit", e.getMessage());
                e.printStackTrace();
            }
        }
        return scaled;
    }

    public static boolean compressToFile(CompressFormat compressFormat, Bitmap bitmap, String path, int quality, boolean recycleAfter) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        // Writes to the file FileUtils.getValidFilePath returns, while the final size check reads
        // the original path.
        File validFilePath = FileUtils.getValidFilePath(path);
        // The old file is deleted first, so a failed compress cannot leave stale content that
        // passes the size check.
        if (validFilePath.exists()) {
            validFilePath.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(validFilePath);
            bitmap.compress(compressFormat, quality, fileOutputStream);
            fileOutputStream.flush();
        } catch (OutOfMemoryError e) {
            LogUtils.error("ImgToolKit", e.getMessage());
            return false;
        } catch (Throwable e) {
            LogUtils.error("ImgToolKit", e.toString());
            return false;
        } finally {
            // The finally block closes the stream on every path and recycles the bitmap when
            // asked, even after a failure, so with recycleAfter true the caller must never reuse
            // the bitmap.
            FileUtils.close(fileOutputStream);
            if (recycleAfter) {
                bitmap.recycle();
            }
        }
        // Success means a non-empty file exists at the path; compress()'s own boolean result is
        // not used.
        return FileUtils.getFileSizePath(path) != 0;
    }

    /**
     * A value of -1 for either limit means no limit; the result is a raw (not power-of-two)
     * divisor.
     */
    public static int calcSampleSizeCeil(Options options, int minSideLength, int maxNumOfPixels) {
        double width = (double) options.outWidth;
        double height = (double) options.outHeight;
        // The smallest divisor that keeps width*height/divisor^2 at or below maxNumOfPixels;
        // 4000x3000 with 16384 gives ceil(sqrt(732.4)) = 28.
        int lowerBound = maxNumOfPixels == -1 ? 1 : (int) Math.ceil(Math.sqrt((width * height) / ((double) maxNumOfPixels)));
        // The largest divisor that keeps both sides at or above minSideLength, using the smaller
        // of the two floors; with no limit it is capped at 128.
        int upperBound = minSideLength == -1 ? 128 : (int) Math.min(Math.floor(width / ((double) minSideLength)), Math.floor(height / ((double) minSideLength)));
        // The pixel cap wins when the two bounds conflict.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        }
        return minSideLength == -1 ? lowerBound : upperBound;
    }

    /**
     * Rounds the raw divisor up to a power of two when it is 8 or less (5 becomes 8), and above 8
     * up to a multiple of 8 (28 becomes 32).
     */
    public static int calcPowerOfTwoSample(Options options, int minSideLength, int maxNumOfPixels) {
        int sampleSize = 1;
        int initialSize = calcSampleSizeCeil(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            while (sampleSize < initialSize) {
                sampleSize <<= 1;
            }
            return sampleSize;
        }
        // Integer division makes (n + 7) / 8 * 8 the smallest multiple of 8 at or above n.
        initialSize = ((initialSize + 7) / 8) * 8;
        return initialSize;
    }

    public static Bitmap createGridImage(ArrayList<Bitmap> bitmaps, int size) {
        if (bitmaps == null || bitmaps.size() == 0) {
            return null;
        }
        // One bitmap is returned as the same instance, not a copy, so the caller still owns it.
        if (bitmaps.size() == 1) {
            return bitmaps.get(0);
        }
        // The canvas is filled with -1, which as an ARGB int is opaque white, so any gaps and null
        // entries show white.
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(-1);
        // Two items: each is scaled to the full tile and shifted by half plus 2 px, so the left
        // half shows the first image's right part and the right half shows the second's left part;
        // with size 200 there is a white strip from x 98 to 102.
        if (bitmaps.size() == 2) {
            Bitmap first = bitmaps.get(0) != null ? Bitmap.createScaledBitmap(bitmaps.get(0), size, size, true) : null;
            Bitmap second = bitmaps.get(1) != null ? Bitmap.createScaledBitmap(bitmaps.get(1), size, size, true) : null;
            if (first != null) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(-(size / 2 + 2), 0.0F);
                canvas.drawBitmap(first, matrix, null);
            }
            if (second != null) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(size / 2 + 2, 0.0F);
                canvas.drawBitmap(second, matrix, null);
            }
        }
        // Three items: the first fills the left half as in the two-item case, and the second and
        // third are half-size tiles at top-right and bottom-right, 2 px from the middle.
        if (bitmaps.size() == 3) {
            int half = size / 2;
            Bitmap first = bitmaps.get(0) != null ? Bitmap.createScaledBitmap(bitmaps.get(0), size, size, true) : null;
            Bitmap second = bitmaps.get(1) != null ? Bitmap.createScaledBitmap(bitmaps.get(1), half, half, true) : null;
            Bitmap third = bitmaps.get(2) != null ? Bitmap.createScaledBitmap(bitmaps.get(2), half, half, true) : null;
            if (first != null) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(-(size / 2 + 2), 0.0F);
                canvas.drawBitmap(first, matrix, null);
            }
            if (second != null) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(size / 2 + 2, -2.0F);
                canvas.drawBitmap(second, matrix, null);
            }
            if (third != null) {
                Matrix matrix = new Matrix();
                float offset = size / 2 + 2;
                matrix.postTranslate(offset, offset);
                canvas.drawBitmap(third, matrix, null);
            }
        }
        // Four or more: only the first four are drawn, as half-size tiles at top-left,
        // bottom-left, top-right and bottom-right; the -2 offsets push the outer tiles 2 px past
        // the edge to widen the middle gap.
        if (bitmaps.size() > 3) {
            int half = size / 2;
            Bitmap first = bitmaps.get(0) != null ? Bitmap.createScaledBitmap(bitmaps.get(0), half, half, true) : null;
            Bitmap second = bitmaps.get(1) != null ? Bitmap.createScaledBitmap(bitmaps.get(1), half, half, true) : null;
            Bitmap third = bitmaps.get(2) != null ? Bitmap.createScaledBitmap(bitmaps.get(2), half, half, true) : null;
            Bitmap fourth = bitmaps.get(3) != null ? Bitmap.createScaledBitmap(bitmaps.get(3), half, half, true) : null;
            if (first != null) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(-2.0F, -2.0F);
                canvas.drawBitmap(first, matrix, null);
            }
            if (second != null) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(-2.0F, size / 2 + 2);
                canvas.drawBitmap(second, matrix, null);
            }
            if (third != null) {
                Matrix matrix = new Matrix();
                matrix.postTranslate(size / 2 + 2, -2.0F);
                canvas.drawBitmap(third, matrix, null);
            }
            if (fourth != null) {
                Matrix matrix = new Matrix();
                float offset = size / 2 + 2;
                matrix.postTranslate(offset, offset);
                canvas.drawBitmap(fourth, matrix, null);
            }
        }
        return result;
    }

    public static Bitmap decodeSampled(String path, int reqWidth, int reqHeight, int rotation) {
        try {
            Options options = new Options();
            options.inJustDecodeBounds = true;
            // A 32 KB scratch buffer for the decoder, shared by both decode passes.
            options.inTempStorage = new byte[32768];
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            // Takes the smaller ratio, so the result stays at least about the requested size in
            // one dimension; 4000x3000 against 1080x1920 gives min(round(3.7), round(1.56)) = 2.
            options.inSampleSize = calcSampleSizeMin(options, reqWidth, reqHeight);
            Bitmap decoded = BitmapFactory.decodeFile(path, options);
            if (rotation != 0) {
                Bitmap rotated = rotateBitmap(decoded, rotation);
                // createBitmap can hand back its source unchanged, so recycling only when a new
                // bitmap came back keeps the returned one valid.
                if (decoded != rotated) {
                    decoded.recycle();
                }
                decoded = rotated;
            }
            return decoded;
        } catch (Throwable e) {
            LogUtils.error("ImgToolKit", e.getMessage());
            return null;
        }
    }

    public static int calcSampleSizeMax(Options options, int reqWidth, int reqHeight) {
        int sampleSize;
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // An image already within both limits is never sampled; otherwise the larger rounded ratio
        // is used, so both edges end up at or just around the limit.
        if (outHeight <= reqHeight && outWidth <= reqWidth) {
            sampleSize = 1;
        } else {
            // Math.round means a ratio of 1.4 gives 1 and 1.5 gives 2.
            int heightRatio = Math.round(((float) outHeight) / reqHeight);
            sampleSize = Math.round(((float) outWidth) / reqWidth);
            if (heightRatio > sampleSize) {
                sampleSize = heightRatio;
            }
        }
        return sampleSize;
    }

    public static boolean saveJpegToFile(Bitmap bitmap, File file, int quality) {
        // Unlike compressToFile, the result here is compress()'s own boolean, not a check of the
        // file.
        if (bitmap == null || FileUtils.isInvalidFile(file)) {
            return false;
        }
        file = FileUtils.getValidFile(file);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            boolean compressed = bitmap.compress(CompressFormat.JPEG, quality, fileOutputStream);
            fileOutputStream.flush();
            return compressed;
        } catch (Exception e) {
            LogUtils.error("ImgToolKit", e.toString());
            return false;
        } finally {
            FileUtils.close(fileOutputStream);
        }
    }

    /**
     * Stretches the whole source into exactly width x height as ARGB_8888, ignoring the aspect
     * ratio.
     */
    public static Bitmap reduceBitmap(Bitmap bitmap, int width, int height) {
        Bitmap reduced = null;
        try {
            reduced = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(reduced).drawBitmap(bitmap, null, new Rect(0, 0, width, height), null);
        } catch (Exception e) {
            LogUtils.error("ImgToolKit", "reduceBitmap_msg:" + e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.error("ImgToolKit", "reduceBitmap_msg:" + e.getMessage());
        }
        return reduced;
    }

    /**
     * Mirror of calcSampleSizeMax but keeps the smaller rounded ratio, so the decode is never
     * sampled below the tighter dimension's request.
     */
    public static int calcSampleSizeMin(Options options, int reqWidth, int reqHeight) {
        int sampleSize;
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        if (outHeight <= reqHeight && outWidth <= reqWidth) {
            sampleSize = 1;
        } else {
            int heightRatio = Math.round(((float) outHeight) / reqHeight);
            sampleSize = Math.round(((float) outWidth) / reqWidth);
            if (heightRatio < sampleSize) {
                sampleSize = heightRatio;
            }
        }
        return sampleSize;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // For 90 or 270 degrees, createBitmap returns a bitmap with width and height swapped.
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static boolean compressToSize(Bitmap bitmap, CompressFormat compressFormat, long targetSize, String savePath, boolean highQuality) {
        // Until the decode below succeeds, this still refers to the caller's bitmap, which the
        // finally block leaves alone.
        Bitmap workBitmap = bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        int quality = 95;
        boolean saved = false;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Compressing at quality 100 into memory measures the starting size before any quality
            // is chosen.
            bitmap.compress(compressFormat, 100, byteArrayOutputStream);
            long length = (long) byteArrayOutputStream.toByteArray().length;
            LogUtils.debug("ImgToolKit", "current_length = " + (length / 1024) + " kb, target_size = " + (targetSize / 1024) + " kb");
            // Starting quality falls as the measured size grows: 2 MiB or more gives 80, 1 MiB or
            // more gives 85, 500 KiB (512000 bytes) or more gives 90, anything smaller gives 95.
            if (length >= 2097152) {
                quality = 80;
            } else if (length >= 1048576) {
                quality = 85;
            } else if (length >= 512000) {
                quality = 90;
            } else {
                quality = 95;
            }
            // lower the quality step by step while the output keeps shrinking
            while (length > targetSize) {
                byteArrayOutputStream.reset();
                bitmap.compress(compressFormat, quality, byteArrayOutputStream);
                long newLength = (long) byteArrayOutputStream.toByteArray().length;
                // Stopping once the output no longer shrinks ends the loop at the 60 floor, where
                // each pass would give the same size; so the target may never be reached.
                if (newLength >= length) {
                    break;
                }
                // After the last pass, quality is one step below the value whose output is in the
                // buffer.
                quality -= 5;
                if (quality < 60) {
                    quality = 60;
                }
                length = newLength;
            }
            if (!highQuality) {
                quality -= 10;
            }
            // If the loop never ran, the buffer still holds the quality-100 output from the first
            // measure.
            byte[] bytes = byteArrayOutputStream.toByteArray();
            workBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (compressFormat == CompressFormat.PNG) {
                // PNG output is resized so its long edge is 700, or 500 without highQuality, and
                // written through compressToFile with the lowered quality.
                int[] scaledSize = computeScaledSize(!highQuality ? 500 : 700, workBitmap.getWidth(), workBitmap.getHeight());
                workBitmap = Bitmap.createScaledBitmap(workBitmap, scaledSize[0], scaledSize[1], true);
                compressToFile(compressFormat, workBitmap, savePath, quality, false);
            } else {
                NativeUtil.a(workBitmap, quality, savePath);
            }
            saved = FileUtils.fileExistsPath(savePath);
        } catch (Exception e) {
            LogUtils.error("ImgToolKit", e.getMessage());
        } catch (OutOfMemoryError e) {
            LogUtils.error("ImgToolKit", e.getMessage());
        } finally {
            // Frees only bitmaps made here; the caller's own bitmap is never recycled by this
            // method.
            if (workBitmap != null && workBitmap != bitmap && !workBitmap.isRecycled()) {
                workBitmap.recycle();
            }
            LogUtils.debug("ImgToolKit", "compressed image length = " + (FileUtils.getFileSizePath(savePath) / 1024) + " kb,quality:" + quality + ",savePath:" + savePath + ",isExist:" + FileUtils.fileExistsPath(savePath));
        }
        return saved;
    }

    public static boolean compressWithTarget(Bitmap bitmap, long currentSize, long targetSize, String savePath, boolean highQuality) {
        // The old file is deleted first so the exists check below reflects this call only.
        File file = new File(savePath);
        if (file.exists()) {
            file.delete();
        }
        int quality = defaultQuality;
        long currentTimeMillis = System.currentTimeMillis();
        boolean saved;
        try {
            long targetKb = targetSize / 1024;
            long currentKb = currentSize / 1024;
            LogUtils.debug("ImgToolKit", "current_length = " + currentKb + "kb,targetSize:" + targetKb + "kb");
            // Tiers apply only when the current size is more than twice the target; 3200 KB
            // against 1000 KB gives 65, and without highQuality 55. At 1200 KB against 500 KB none
            // of the tiers match, so quality stays at defaultQuality.
            if (currentKb > 2 * targetKb) {
                double currentKbValue = (double) currentKb;
                if (currentKbValue >= 3584.0d) {
                    quality = 60;
                } else if (currentKb >= 3072) {
                    quality = 65;
                } else if (currentKbValue >= 2560.0d) {
                    quality = 70;
                } else if (currentKb >= 2048) {
                    quality = 75;
                } else if (currentKbValue >= 1536.0d) {
                    quality = 80;
                }
            }
            if (!highQuality && currentKb > targetKb) {
                quality -= 10;
            }
            // The long edge is capped at 1920 px before handing off, for example 3000x4000 becomes
            // 1440x1920.
            int[] scaledSize = computeScaledSize(1920, bitmap.getWidth(), bitmap.getHeight());
            NativeUtil.b(bitmap, quality, savePath, scaledSize[0], scaledSize[1]);
            saved = FileUtils.fileExistsPath(savePath);
        } catch (Throwable e) {
            LogUtils.error("saveCompressBitmap", e.getMessage());
            return false;
        } finally {
            if (AppDebugFlags.debug) {
                LogUtils.debug("ImgToolKit", "time:" + (System.currentTimeMillis() - currentTimeMillis) + "ms,compressed image length = " + (FileUtils.getFileSizePath(savePath) / 1024) + " kb,quality:" + quality + ",savePath:" + savePath);
            }
        }
        return saved;
    }

    /**
     * True when one side is at least three times the other, in either direction; a zero side
     * always gives false, so 300x900 and 900x300 are both true.
     */
    public static boolean isExtremeRatio(int width, int height) {
        if (width == 0 || height == 0) {
            return false;
        }
        if (height >= width * 3) {
            return true;
        }
        if (width >= height * 3) {
            return true;
        }
        return false;
    }

    /**
     * Checks only the tall direction, so 900x300 is false while 300x900 is true.
     */
    public static boolean isTallRatio(int width, int height) {
        return width != 0 && height != 0 && height >= width * 3;
    }
}
