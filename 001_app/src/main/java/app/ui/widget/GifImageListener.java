/*
 * Glide listener for a GIF-capable image view. When an image arrives, it enlarges the view to its
 * minimum size if the image is narrower than that minimum. It also keeps a weak reference to a GIF
 * drawable on the view and, if requested, marks the chat message behind the view as cached. The
 * final result comes from the base listener holder.
 */
package app.ui.widget;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.Target;
import com.syvitia.android.fenbevo.ui.widget.GIFImageLoadView;
import com.syvitia.imageshow.ImageShow;

import app.imageshow.glide.ListenerHolder;

import java.lang.ref.WeakReference;

public class GifImageListener extends ListenerHolder<Drawable> {
    public final boolean showCache;
    public final GIFImageLoadView gifImageView;

    public GifImageListener(GIFImageLoadView gifImageView2, boolean showCache2) {
        this.gifImageView = gifImageView2;
        this.showCache = showCache2;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ViewGroup.LayoutParams layoutParams;
        int minHeight;
        int minWidth;
        int bitmapWidth = 0;
        // Sizing is skipped below API 16, where getMinimumHeight and getMinimumWidth are
        // unavailable, and when the view's context is already destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !ImageShow.isContextDestroyed(gifImageView.getContext())) {
            minHeight = this.gifImageView.getMinimumHeight();
            minWidth = this.gifImageView.getMinimumWidth();
            // Both minimums must be set; a zero in either means there is no minimum to enforce.
            if (minHeight != 0 && minWidth != 0) {
                if (resource instanceof BitmapDrawable) {
                    bitmapWidth = ((BitmapDrawable) resource).getBitmap().getWidth();
                } else if (resource instanceof GifDrawable) {
                    GifDrawable drawable = (GifDrawable) resource;
                    // The reference is weak, so the view's link alone does not keep the GIF
                    // drawable alive.
                    GIFImageLoadView.setGifRef(this.gifImageView, new WeakReference(drawable));
                    // A GIF's width comes from its first frame. Other drawable types leave the
                    // width at 0, which skips the resize.
                    bitmapWidth = drawable.getFirstFrame().getWidth();
                }
                // Example: with a 120 by 120 minimum, an image 80 pixels wide makes the view 120
                // by 120 with FIT_CENTER scaling, while a 200 pixel image leaves the params
                // unchanged.
                if (bitmapWidth != 0 && bitmapWidth < minWidth) {
                    layoutParams = this.gifImageView.getLayoutParams();
                    layoutParams.width = minWidth;
                    layoutParams.height = minHeight;
                    this.gifImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    this.gifImageView.invalidate();
                }
            }
        }
        // Cache marking runs whatever the API level or sizing result, but only when showCache was
        // requested and the view has a chat message.
        if (this.showCache && GIFImageLoadView.getChatMsg(this.gifImageView) != null) {
            GIFImageLoadView.getChatMsg(this.gifImageView).mMessageBean.hasCache = true;
        }
        return super.onResourceReady(resource, model, target, dataSource, isFirstResource);
    }

    @Override
    public boolean interceptResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Passes the call straight through to the base behaviour.
        return super.interceptResourceReady(resource, model, target, dataSource, isFirstResource);
    }
}
