/*
 * Builds QR code bitmaps from text with ZXing, reads codes out of image files with a
 * MultiFormatReader, and writes bitmaps as JPEG files to external storage, then adds them to the
 * media store. Encoding turns the writer's BitMatrix into an ARGB pixel array. Both decoders load
 * the file through ImgToolKit, hand its pixels to the reader and, while nothing is found, turn the
 * bitmap a quarter turn and try again, recycling each bitmap that a rotation replaces.
 * decodeQrBinarized first reduces the image to pure black and white against a threshold taken from
 * its mean brightness. The two save paths run the same write steps and differ only in whether they
 * show toasts.
 */
package com.syvitia.android.fenbevo.ui.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.common.image.FileStorage;
import com.syvitia.app.common.image.ImgToolKit;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util.IoUtils;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public final class QrCodeUtil
{
    /**
     * Draws opaque black modules on an opaque white background, using width for both sides;
     * returns null when encoding fails.
     */
    public static Bitmap createQrBitmap(String content, int width)
    {
        return encodeQrBitmap(content, width, 0xFF000000, 0xFFFFFFFF);
    }

    public static Bitmap encodeQrBitmap(String content, int widthPix, int colorDark, int colorWhite)
    {
        Bitmap bitmap;
        try {
            // UTF-8 keeps non-ASCII text intact, margin 0 drops the quiet zone so modules reach
            // the bitmap edges, and level L uses the least redundancy so more content fits in
            // fewer modules.
            HashMap hints = new HashMap();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, widthPix, hints);
            // The size is read from the matrix and not from widthPix, because the writer decides
            // the final dimensions.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    if (bitMatrix.get(x, y))
                    {
                        // Row-major index y * width + x matches the stride of width given to
                        // setPixels below.
                        pixels[y * width + x] = colorDark;
                    }
                    else
                    {
                        // Background modules use colorWhite
                        pixels[y * width + x] = colorWhite;
                    }
                }
            }
            // ARGB_8888 keeps the alpha of the caller's colours.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
            // Callers must handle null, which is returned when the writer rejects the content.
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Returns null for an empty path, for an image that cannot be loaded, or when no code is found
     * in any of the three orientations tried.
     */
    public static Result decodeQrFromPath(String path)
    {
        Bitmap bitmap;
        Result result = null;
        if (!TextUtils.isEmpty(path))
        {
            bitmap = ImgToolKit.decodeForUpload(path, 1024);
            if (bitmap != null)
            {
                MultiFormatReader reader = null;
                boolean bNeedRotation = true;
                int rotation = 1;
                // Tries 0, -90 and -180 degrees. For example, rotation 1 tries the original, then
                // 2 tries -90, then 3 tries -180. If that also fails, the bitmap is turned once
                // more and rotation 4 ends the loop with result still null.
                while (bNeedRotation && rotation <= 3)
                {
                    try
                    {
                        // Size is read again on every pass because a quarter turn swaps width and
                        // height.
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        int[] pixels = new int[width * height];
                        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                        // One reader is created and reused for every orientation.
                        if (reader == null)
                            reader = new MultiFormatReader();
                        // decode throws when it finds nothing, so a miss lands in the catch and
                        // result stays null.
                        result = reader.decode(binaryBitmap);
                        if (result != null)
                            bNeedRotation = false;
                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                        LogUtils.errorLink("QRCodeUtil scanningImage Throwable " + e.toString());
                    }

                    if (bNeedRotation)
                    {
                        Bitmap rb = ImgToolKit.rotateBitmap(bitmap, -90.0F);
                        // rotateBitmap may hand back the same object, and recycling it then would
                        // destroy the bitmap that is still in use.
                        if (bitmap != rb)
                            bitmap.recycle();
                        bitmap = rb;
                        rotation++;
                    }
                }

                // Frees whichever bitmap the loop ended with, the original or the last rotated
                // copy.
                if (bitmap != null && !bitmap.isRecycled())
                {
                    bitmap.recycle();
                }
            }
        }
        return result;
    }

    /**
     * Has the same return contract as decodeQrFromPath, but decodes a thresholded black-and-white
     * copy of the image.
     */
    public static Result decodeQrBinarized(String path)
    {
        Bitmap bitmap;
        Result result = null;
        if (TextUtils.isEmpty(path))
        {
            return result;
        }
        bitmap = ImgToolKit.decodeForUpload(path, 1024);
        if (bitmap != null)
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            long start = System.currentTimeMillis();

            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            //BitmapToBinary2
            int grey, av = 0, index = 0;
            // The loop variables are not used as coordinates. index walks the array linearly, so
            // every pixel is visited once in storage order.
            for (int i = 0; i < width; i++)
            {
                for (int j = 0; j < height; j++)
                {
                    int pixel = pixels[index];
                    int alpha = (pixel >> 24) & 0xff;
                    int red = ((pixel & 0xff0000) >> 16);
                    int green = ((pixel & 0xff00) >> 8);
                    int blue = (pixel & 0xff);

                    float fAlpha = alpha / 255f;
                    // Weighted luma scaled by opacity. An opaque pixel R=200, G=100, B=50 gives 59
                    // + 60 + 5.5 = 124.5, stored as 124. At alpha 128 the same pixel gives about
                    // 62, and fully transparent pixels become 0.
                    grey = (int)(fAlpha * ((float)green * 0.59 + (float)red * 0.3 + (float)blue * 0.11));
                    av += grey;
                    // The grey value replaces the ARGB value in place, so only the low byte is
                    // meaningful from here on.
                    pixels[index] = grey;
                    index++;
                }
            }

            // Integer maths: a mean grey of 150 gives 150 * 8 / 10 = 120, so the threshold sits
            // 20% below the average brightness.
            int pad = av / (width * height) * 8 / 10;
            int curpixel = 0;
            for (int i = 0; i < width; i++)
            {
                for (int j = 0; j < height; j++)
                {
                    int binaryGrey = pixels[curpixel] & 0xff;
                    // Pixels at or below the threshold become black and all others white, which
                    // leaves the reader only two levels to separate.
                    if (binaryGrey <= pad)
                    {
                        binaryGrey = 0;
                    }
                    else
                    {
                        binaryGrey = 255;
                    }
                    // Packs the level as an opaque grey with equal R, G and B.
                    pixels[curpixel] = 0xff000000 | (binaryGrey << 16) | (binaryGrey << 8) | binaryGrey;
                    curpixel++;
                }
            }
            Bitmap res = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            // Logs how many milliseconds the binarization took.
            LogUtils.error("QRCode", "BitmapToBinary2 : " + (System.currentTimeMillis() - start));

            MultiFormatReader reader = null;
            boolean bNeedRotation = true;
            int rotation = 1;
            // Runs the same three-orientation loop as decodeQrFromPath, on the binarized bitmap.
            while (bNeedRotation && rotation <= 3)
            {
                try
                {
                    width = res.getWidth();
                    height = res.getHeight();
                    pixels = new int[width * height];
                    res.getPixels(pixels, 0, width, 0, 0, width, height);
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    if (reader == null)
                        reader = new MultiFormatReader();
                    result = reader.decode(binaryBitmap);
                    if (result != null)
                        bNeedRotation = false;
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                    LogUtils.errorLink("QRCodeUtil scanningImage Throwable " + e.toString());
                }
                if (bNeedRotation)
                {
                    Bitmap rb = ImgToolKit.rotateBitmap(res, -90.0F);
                    if (res != rb)
                        res.recycle();
                    res = rb;
                    rotation++;
                }
            }
            if (res != null && !res.isRecycled())
            {
                res.recycle();
            }
        }
        return result;
    }

    /**
     * Save QR Code image.
     * @return saved path
     */
    public static String saveQrImageNamed(Context context, String name, Bitmap bitmap) {
        // Stays null on every failure branch, so null means nothing was saved.
        String filePath = null;
        if (!DeviceUtil.isSDcardEnabel()) {
            ToastUtil.showToastRes(R.string.msg_unmounted_sd);
        } else {
            File sdRootPath = Environment.getExternalStorageDirectory();
            if (sdRootPath != null && sdRootPath.exists()) {
                // The name is resolved against the storage root, and FileOutputStream truncates
                // any existing file of that name.
                File file = new File(sdRootPath, name);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    // JPEG at quality 100, the highest the encoder accepts.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    filePath = file.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    ToastUtil.showToast(context.getResources().getString(R.string.photo_msg_save_fail));

                    LogUtils.errorLink("QRCodeUtil saveQRCodeImgToGallery FileNotFoundException " + e.toString());
                } catch (IOException e) {
                    ToastUtil.showToast(context.getResources().getString(R.string.photo_msg_save_fail));

                    LogUtils.errorLink("QRCodeUtil saveQRCodeImgToGallery IOException " + e.toString());
                } finally {
                    // Closes the stream on both success and failure.
                    IoUtils.close(out);
                }
                // The stream is closed before the image is handed to the gallery
                if (filePath != null) {
                    // The media store entry and the success toast happen only after a complete
                    // write.
                    FileStorage.insertImageToMediaStore(context, filePath);

                    ToastUtil.showToast(context.getResources().getString(R.string.more_txt_QRcode_save));
                }
            } else {
                // A missing storage root gets the same toast as an unmounted card.
                ToastUtil.showToastRes(R.string.msg_unmounted_sd);
            }
        }
        return filePath;
    }

    public static String saveQrImage(Context context, Bitmap bitmap) {
        // The name is the current time in milliseconds, so two saves in the same millisecond share
        // a file and the second overwrites the first.
        String sFileName = System.currentTimeMillis() + ".jpg";
        return saveQrImageNoToast(context, sFileName, bitmap);
    }

    /**
     * Performs the same steps as saveQrImageNamed but only logs failures and never shows a toast.
     */
    private static String saveQrImageNoToast(Context context, String name, Bitmap bitmap) {
        String filePath = null;
        if (DeviceUtil.isSDcardEnabel()) {
            File sdRootPath = Environment.getExternalStorageDirectory();
            if (sdRootPath != null && sdRootPath.exists()) {
                File file = new File(sdRootPath, name);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    filePath = file.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    LogUtils.errorLink("QRCodeUtil saveQRCodeImgToGalleryNoToast FileNotFoundException " + e.toString());
                } catch (IOException e) {
                    LogUtils.errorLink("QRCodeUtil saveQRCodeImgToGalleryNoToast IOException " + e.toString());
                } finally {
                    IoUtils.close(out);
                }
                if (filePath != null) {
                    FileStorage.insertImageToMediaStore(context, filePath);
                }
            }
        }
        return filePath;
    }
}
