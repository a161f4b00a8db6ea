package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the bundled native JPEG compressor (a libjpeg build that no registry serves):
 * writes the bitmap as a JPEG through Bitmap.compress, scaled down first to fit the given
 * bounds, keeping its proportions.
 */
public final class NativeUtil {

    /** Fast save: the bitmap as it is. */
    public static void a(Bitmap bitmap, int quality, String filePath) {
        save(bitmap, quality, filePath);
    }

    /** Fast save, scaled to fit maxW x maxH. */
    public static void a(Bitmap bitmap, int quality, String filePath, int maxW, int maxH) {
        save(fit(bitmap, maxW, maxH), quality, filePath);
    }

    /** Optimized save: the bitmap as it is (Bitmap.compress has no separate optimized mode). */
    public static void b(Bitmap bitmap, int quality, String filePath) {
        save(bitmap, quality, filePath);
    }

    /** Optimized save, scaled to fit maxW x maxH. */
    public static void b(Bitmap bitmap, int quality, String filePath, int maxW, int maxH) {
        save(fit(bitmap, maxW, maxH), quality, filePath);
    }

    private static Bitmap fit(Bitmap bitmap, int maxW, int maxH) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (maxW <= 0 || maxH <= 0 || (w <= maxW && h <= maxH)) {
            return bitmap;
        }
        float scale = Math.min((float) maxW / w, (float) maxH / h);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    private static void save(Bitmap bitmap, int quality, String filePath) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
