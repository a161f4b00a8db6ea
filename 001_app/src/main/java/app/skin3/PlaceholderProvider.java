/*
 * Supplies the image loader with one placeholder for both loading and error states. It also
 * reports SkinManager.isUpdate, which a skin change sets and the next getPlaceholder call clears.
 */
package app.skin3;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syvitia.imageshow.ImageShow;

public final class PlaceholderProvider implements ImageShow.DrawableProvider {

    @Override
    public Drawable getLoadingDrawable(Context context) {
        return SkinManager.getPlaceholder(context);
    }

    @Override
    public Drawable getErrorDrawable(Context context) {
        return SkinManager.getPlaceholder(context);
    }

    @Override
    public boolean shouldUseFallback(Context context) {
        return SkinManager.isUpdate;
    }
}
