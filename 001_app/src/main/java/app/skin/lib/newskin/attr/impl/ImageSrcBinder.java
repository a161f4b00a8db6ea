/*
 * Swaps an ImageView's image for the skin's drawable or color. The factory keys on the platform
 * src attribute and accepts only ImageView instances, and the binder resolves the value through
 * the shared helper.
 */
package app.skin.lib.newskin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;
import app.skin.core.SkinResources;

import java.util.List;

public class ImageSrcBinder extends BubbleStyleBinder {

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources skinResource) {
        // Checked again here because SkinItem.apply hands the view to every binder it holds
        // without consulting the factory. A value type other than drawable or color resolves to
        // null and clears the image.
        if (view instanceof ImageView) {
            Drawable resolvedDrawable = resolveDrawable(attrs, skinResource);
            ((ImageView) view).setImageDrawable(resolvedDrawable);
        }
    }

    public static class ImageSrcFactory extends SkinAttrFactory {

        @Override
        public SkinAttr getInstance() {
            return new ImageSrcBinder();
        }

        @Override
        public boolean acceptsView(View view) {
            if (view != null && (view instanceof ImageView)) {
                return true;
            }else
                return false;
        }

        @Override
        public int getAttrId() {
            return android.R.attr.src;
        }
    }
}
