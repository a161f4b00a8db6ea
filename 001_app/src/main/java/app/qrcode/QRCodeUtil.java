/*
 * Renders text into QR code bitmaps, writes bitmaps as JPEG files to the root of external storage,
 * and reads QR content back from image files. Encoding turns the boolean module matrix from
 * MatrixEncoder into an ARGB pixel array. Decoding loads a scaled bitmap from a path and feeds its
 * pixels through a chain of wrapper objects to a reader. On a miss it rotates the image and
 * retries. The binarized decode variant first runs binarizeBitmap to force every pixel to pure
 * black or white. The two save paths differ only in whether they show toasts.
 */
package app.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.syvitia.android.pelvobex.R;

import app.chat.room.LogHelper;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ImageTool;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;

import d.i.f.b.b_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    /**
     * Uses opaque black modules (-16777216 is 0xFF000000) on an opaque white background (-1 is
     * 0xFFFFFFFF).
     */
    public static Bitmap createQrBitmap(String content, int size) {
        return encodeQrBitmap(content, size, -16777216, -1);
    }

    /**
     * Returns null when encoding throws WriterException, so callers must handle a null bitmap.
     * Hints request UTF-8 text, no quiet-zone margin and error correction level L, the lowest
     * level, which leaves the most room for data.
     */
    public static Bitmap encodeQrBitmap(String content, int size, int QRcolor, int bgColor) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            b_2 matrix = new MatrixEncoder().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major buffer: module (x=j, y=i) lands at index i*width+j, so in a 25-wide matrix
            // module (3,2) goes to index 53.
            int[] pixels = new int[width * height];
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    if (matrix.get(j, i)) {
                        pixels[(i * width) + j] = QRcolor;
                    } else {
                        pixels[(i * width) + j] = bgColor;
                    }
                }
            }
            // Width and height come from the returned matrix rather than from the size argument.
            Bitmap bitmapImg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmapImg.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmapImg;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Names the file by the current time in milliseconds plus ".jpg", so repeated saves normally
     * get distinct names, and shows a toast for each outcome.
     */
    public static String saveBitmapToGallery(Context context, Bitmap photo) {
        return saveBitmapToGallery(context, String.valueOf(System.currentTimeMillis()) + ".jpg", photo);
    }

    /**
     * Uses the same naming as saveBitmapToGallery, but reports failure only through a null return
     * and the error log.
     */
    public static String saveBitmapSilently(Context context, Bitmap photo) {
        return saveBitmapSilently(context, String.valueOf(System.currentTimeMillis()) + ".jpg", photo);
    }

    /**
     * Returns null without writing anything when the SD card check fails or the external storage
     * root is null or missing.
     */
    public static String saveBitmapSilently(Context context, String fileName, Bitmap graphImage) {
        if (!DeviceUtils.isSDcardEnabel()) {
            return null;
        }
        File dirStore = Environment.getExternalStorageDirectory();
        if (dirStore == null || !dirStore.exists()) {
            return null;
        }
        // The file goes directly in the storage root, and FileOutputStream replaces any existing
        // file with the same name.
        File file = new File(dirStore, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            graphImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            LogUtils.errorLink("QRCodeUtil saveQRCodeImgToGalleryNoToast FileNotFoundException " + LogHelper.getStackTraceString(e));
            return null;
        } catch (IOException e) {
            LogUtils.errorLink("QRCodeUtil saveQRCodeImgToGalleryNoToast IOException " + LogHelper.getStackTraceString(e));
            return null;
        } finally {
            // Runs on success and on both failure paths, so the stream is closed before any
            // return.
            FileUtils.close(out);
        }
        // Reached only after a successful write; the same absolute path is then returned to the
        // caller.
        ChatStorageUtil.insertImageToMediaStore(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * Returns null for an empty path, for an image that fails to load, or when all three attempts
     * find nothing; otherwise it returns the first non-null reader result.
     */
    public static d.i.f.i_2 decodeQrFromPath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap bitmap = ImageTool.loadScaledBitmap(imagePath, 1024);
        if (bitmap == null) {
            return null;
        }
        d.i.f.i_2 result = null;
        d.i.f.e_2 reader = null;
        int tryTimes = 1;
        // Up to three attempts, rotating the image by -90 degrees after each failure
        while (tryTimes <= 3) {
            try {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Pixels are read again on each pass because the bitmap is replaced by a rotated
                // copy after every miss.
                int[] data = new int[width * height];
                bitmap.getPixels(data, 0, width, 0, 0, width, height);
                d.i.f.g_2 source = new d.i.f.g_2(width, height, data);
                d.i.f.b_2 binaryBitmap = new d.i.f.b_2(new d.i.f.b.i_2(source));
                // The reader is created once and reused across attempts, with a reset between
                // them.
                if (reader == null) {
                    reader = new d.i.f.e_2();
                }
                result = reader.b(binaryBitmap);
                if (result != null) {
                    break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.errorLink("QRCodeUtil scanningImage Throwable " + LogHelper.getStackTraceString(e));
            }
            if (reader != null) {
                reader.reset();
            }
            // The old bitmap is recycled only if rotateBitmap returned a new object; recycling the
            // same instance would leave nothing usable for the next attempt.
            Bitmap recyle = bitmap;
            bitmap = ImageTool.rotateBitmap(bitmap, -90.0f);
            if (recyle != bitmap) {
                recyle.recycle();
            }
            tryTimes++;
        }
        // Frees whichever bitmap is current after the loop, whether the loop ended on a success or
        // after the third rotation.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    /**
     * Follows the same three-attempt rotate-and-retry flow as decodeQrFromPath, but works on the
     * thresholded copy from binarizeBitmap instead of the scaled image.
     */
    public static d.i.f.i_2 decodeBinarizedQrFromPath(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        Bitmap scaledBitmap = ImageTool.loadScaledBitmap(imagePath, 1024);
        if (scaledBitmap == null) {
            return null;
        }
        Bitmap binarized = binarizeBitmap(scaledBitmap);
        d.i.f.i_2 result = null;
        d.i.f.e_2 reader = null;
        int tryTimes = 1;
        // Up to three attempts, rotating the image by -90 degrees after each failure
        while (tryTimes <= 3) {
            try {
                int width = binarized.getWidth();
                int height = binarized.getHeight();
                int[] data = new int[width * height];
                binarized.getPixels(data, 0, width, 0, 0, width, height);
                d.i.f.g_2 source = new d.i.f.g_2(width, height, data);
                d.i.f.b_2 bitmap = new d.i.f.b_2(new d.i.f.b.i_2(source));
                if (reader == null) {
                    reader = new d.i.f.e_2();
                }
                result = reader.b(bitmap);
                if (result != null) {
                    break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.errorLink("QRCodeUtil scanningImage Throwable " + LogHelper.getStackTraceString(e));
            }
            if (reader != null) {
                reader.reset();
            }
            Bitmap recyle = binarized;
            binarized = ImageTool.rotateBitmap(binarized, -90.0f);
            if (recyle != binarized) {
                recyle.recycle();
            }
            tryTimes++;
        }
        if (binarized != null && !binarized.isRecycled()) {
            binarized.recycle();
        }
        return result;
    }

    // Converts to alpha-weighted grayscale, then to black/white at 80% of the mean luminance
    public static Bitmap binarizeBitmap(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        // Running sum of all luminance values, used for the mean.
        int threshold = 0;
        long start2 = System.currentTimeMillis();
        int[] data = new int[(width * height)];
        originalBitmap.getPixels(data, 0, width, 0, 0, width, height);
        int pixel = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                int localPixel = data[pixel];
                // Weights red, green and blue by 0.3, 0.59 and 0.11, scaled by alpha/255. For
                // example, opaque 0xFF808080 gives 128*(0.3+0.59+0.11) = 128, while a fully
                // transparent pixel gives 0 and so always becomes black.
                data[pixel] = (int) (((((localPixel & 16711680) >> 16) * 0.3d) + (((localPixel & 65280) >> 8) * 0.59d) + ((localPixel & 255) * 0.11d)) * (((localPixel >> 24) & 255) / 255.0f));
                threshold += data[pixel];
                pixel++;
            }
        }
        // The threshold is 80% of the mean: a mean of 200 gives 200*8/10 = 160, so luminance 160
        // turns black and 161 turns white.
        int threshold2 = ((threshold / (width * height)) * 8) / 10;
        int pixel2 = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // Values from the first pass stay within 0..255, so the mask leaves them
                // unchanged.
                int dest = (data[pixel2] & 255) <= threshold2 ? 0 : 255;
                // Sets all three channels equal with full alpha, so each result is exactly
                // 0xFF000000 or 0xFFFFFFFF.
                data[pixel2] = -16777216 | (dest << 16) | (dest << 8) | dest;
                pixel2++;
            }
        }
        Bitmap bmp = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
        // Logs the elapsed milliseconds for the conversion at error level under the QRCode tag.
        LogUtils.error("QRCode", "BitmapToBinary2 : " + (System.currentTimeMillis() - start2));
        return bmp;
    }

    /**
     * Uses the same write sequence as saveBitmapSilently, plus a toast for a missing SD card, for
     * a write failure and for success.
     */
    public static String saveBitmapToGallery(Context context, String fileName, Bitmap graphImage) {
        if (!DeviceUtils.isSDcardEnabel()) {
            ToastUtil.showResShort(R.string.msg_unmounted_sd);
            return null;
        }
        File dirStore = Environment.getExternalStorageDirectory();
        if (dirStore == null || !dirStore.exists()) {
            ToastUtil.showResShort(R.string.msg_unmounted_sd);
            return null;
        }
        File file = new File(dirStore, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            graphImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (FileNotFoundException e) {
            ToastUtil.showShort(context.getResources().getString(R.string.photo_msg_save_fail));
            LogUtils.errorLink("QRCodeUtil saveQRCodeImgToGallery FileNotFoundException " + LogHelper.getStackTraceString(e));
            return null;
        } catch (IOException e) {
            ToastUtil.showShort(context.getResources().getString(R.string.photo_msg_save_fail));
            LogUtils.errorLink("QRCodeUtil saveQRCodeImgToGallery IOException " + LogHelper.getStackTraceString(e));
            return null;
        } finally {
            FileUtils.close(out);
        }
        ChatStorageUtil.insertImageToMediaStore(context, file.getAbsolutePath());
        ToastUtil.showShort(context.getResources().getString(R.string.more_txt_QRcode_save));
        return file.getAbsolutePath();
    }
}
