/*
 * Glide bitmap transformation that center-crops and then blurs with a configurable radius; its
 * equality, hash and disk-cache key all derive from the fixed ID and that radius, so cached
 * results are reused only for the same radius.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

import app.parse.util.BitmapBlur;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.GlideBlurTransForm";
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    public int blurRadius = 10;

    public BlurTransformation(Context context, int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public BlurTransformation(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    // Center-crops to the requested size, then blurs the result.
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return blur(TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the radius, in line with hashCode and the disk key.
        return o instanceof BlurTransformation && (((BlurTransformation) o).blurRadius == blurRadius);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(),
                Util.hashCode(blurRadius));
    }

    /**
     * Returns null for a null bitmap or when blurring runs out of memory, so callers may get null.
     */
    public final Bitmap blur(Bitmap bitmap) {
        try {
            if (bitmap == null) {
                return null;
            }
            return BitmapBlur.blurBitmap(bitmap, blurRadius);
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            return null;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // The radius is written as four big-endian bytes after the ID bytes, e.g. 10 becomes 00 00
        // 00 0A.
        byte[] radiusData = ByteBuffer.allocate(4).putInt(blurRadius).array();
        messageDigest.update(radiusData);
    }
}
