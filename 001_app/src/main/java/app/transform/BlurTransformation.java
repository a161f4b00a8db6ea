package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import d.c.a.d.c.a.e_2;
import d.c.a.d.c.a.v;
import d.c.a.d.c_2;
import d.c.a.j.n;

import app.parse.util.BitmapBlur;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class BlurTransformation extends e_2 {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.GlideBlurTransForm";
    public static final byte[] ID_BYTES = ID.getBytes(c_2.CHARSET);
    public int blurRadius = 10;

    public BlurTransformation(Context context, int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public BlurTransformation(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    // Center-crops to the requested size, then blurs the result.
    @Override
    public Bitmap a(d.c.a.d.b.a.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        return blur(v.b(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && (((BlurTransformation) o).blurRadius == blurRadius);
    }

    @Override
    public int hashCode() {
        return n.hashCode(ID.hashCode(),
                n.hashCode(blurRadius));
    }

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

        byte[] radiusData = ByteBuffer.allocate(4).putInt(blurRadius).array();
        messageDigest.update(radiusData);
    }
}
