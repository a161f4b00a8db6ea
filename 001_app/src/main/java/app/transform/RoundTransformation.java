/*
 * Draws a bitmap into a same-size rounded rectangle through a clamped BitmapShader, rounding its
 * corners. The radius arrives in dp and is stored in pixels, and equality and the disk-cache key
 * both rest on that pixel radius.
 */
package app.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import d.c.a.d.c.a.e_2;
import d.c.a.d.c.a.v;
import d.c.a.d.c_2;
import d.c.a.j.n;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundTransformation extends e_2 {
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.GlideRoundTransform";
    public static final byte[] ID_BYTES = ID.getBytes(c_2.CHARSET);
    public float radius = 0f;

    public RoundTransformation(Context context, int radius) {
        // Converts dp to pixels with the system display density, e.g. radius 8 at density 2.0
        // gives 16 px.
        this.radius = Resources.getSystem().getDisplayMetrics().density * radius;
    }

    // Center-crops to the requested size, then rounds the corners.
    @Override
    public Bitmap a(d.c.a.d.b.a.e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toRoundedBitmap(pool, v.b(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundTransformation && (((RoundTransformation) o).radius == radius);
    }

    @Override
    public int hashCode() {
        return n.hashCode(ID.hashCode(),
                n.hashCode(radius));
    }

    public final Bitmap toRoundedBitmap(d.c.a.d.b.a.e_2 pool, Bitmap source) {
        try {
            if (source == null) {
                return null;
            }
            // If pool.d yields null, a fresh ARGB_8888 bitmap of the source size is created
            // instead.
            Bitmap output = pool.d(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (output == null) {
                output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }
            final Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            // CLAMP tiling and a rect equal to the bitmap bounds map the image one-to-one, so only
            // the rounded corners are left undrawn.
            Shader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            return output;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            return null;
        }
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);

        // The pixel radius is written as four big-endian float bytes after the ID, so the same dp
        // radius on screens of different density produces different keys.
        byte[] radiusData = ByteBuffer.allocate(4).putFloat(radius).array();
        messageDigest.update(radiusData);
    }
}
