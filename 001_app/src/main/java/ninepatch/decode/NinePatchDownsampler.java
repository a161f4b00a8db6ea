/*
 * Decodes an image stream into a NinePatchDrawable, scaling the bitmap from extra-extra-high
 * density to the screen's density while keeping its nine-patch chunk and padding. Both decoder
 * classes call decode. The handles methods accept every source, so an undecodable or
 * non-nine-patch image is turned away only inside decode, which then returns null.
 */
package ninepatch.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class NinePatchDownsampler {
    public final Resources resources;
    /**
     * A memory-only Option with default -1, so its value does not enter disk cache keys.
     */
    public static final Option<Integer> densityOption = Option.memory("com.syvitia.imageshow.ninepatch.NinePatchDownsampler.DENSITY", -1);

    public NinePatchDownsampler(Resources resources) {
        this.resources = resources;
    }

    public Resource<NinePatchDrawable> decode(InputStream is, int width, int height,
                                              Options options) throws IOException {
        NinePatchDrawable drawable;
        BitmapFactory.Options optsWithScaling = new BitmapFactory.Options();
        optsWithScaling.inScaled = true;
        // Treats the source as drawn at DENSITY_XXHIGH (480 dpi). On a 240 dpi screen the scale is
        // 240/480, so a 200-pixel-wide image decodes 100 pixels wide.
        optsWithScaling.inDensity = DisplayMetrics.DENSITY_XXHIGH;
        optsWithScaling.inTargetDensity = resources.getDisplayMetrics().densityDpi;
        // decodeStream fills this with the padding stored in the nine-patch data, and
        // NinePatchDrawable uses it for content insets.
        Rect padding = new Rect();
        Bitmap bitmap = BitmapFactory.decodeStream(is, padding, optsWithScaling);
        if (bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            // A plain image carries no valid chunk, so it ends up as a null drawable instead of a
            // NinePatchDrawable.
            boolean result = NinePatch.isNinePatchChunk(chunk);
            if (result) {
                drawable = new NinePatchDrawable(resources, bitmap, chunk, padding, null);
            } else {
                drawable = null;
            }
        } else {
            drawable = null;
        }

        return NinePatchDrawableResource.of(drawable);
    }

    public boolean handlesStream(InputStream is) {
        return true;
    }

    public boolean handles(ByteBuffer byteBuffer) {
        return true;
    }
}
