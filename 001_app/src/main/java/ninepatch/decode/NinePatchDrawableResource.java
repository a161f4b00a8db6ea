/*
 * Wraps a decoded NinePatchDrawable as a Glide Resource so the engine can hand it out and account
 * for its memory. The of method maps a null drawable to a null resource, which Glide reads as a
 * failed decode.
 */
package ninepatch.decode;

import android.graphics.drawable.NinePatchDrawable;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class NinePatchDrawableResource implements Resource<NinePatchDrawable> {
    public final NinePatchDrawable drawable;

    public NinePatchDrawableResource(NinePatchDrawable drawable) {
        // The constructor rejects null, so callers that may hold a null drawable should go through
        // of.
        this.drawable = Preconditions.checkNotNull(drawable, "Bitmap must not be null");
    }

    @Nullable
    public static NinePatchDrawableResource of(@Nullable NinePatchDrawable drawable) {
        if (drawable == null) {
            return null;
        } else {
            return new NinePatchDrawableResource(drawable);
        }
    }

    @NonNull
    @Override
    public Class<NinePatchDrawable> getResourceClass() {
        return NinePatchDrawable.class;
    }

    @Override
    public NinePatchDrawable get() {
        return drawable;
    }

    @Override
    public int getSize() {
        // Estimates the size in bytes as width times height times 4; for example, a 100 by 50
        // drawable counts as 20000.
        return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4;
    }

    @Override
    public void recycle() {

    }
}
