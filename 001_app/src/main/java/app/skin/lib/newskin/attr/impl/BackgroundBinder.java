/*
 * Restyles any view's background from the skin. The factory keys on the platform background
 * attribute and accepts every view, and the binder resolves the drawable through the shared helper
 * and installs it.
 */
package app.skin.lib.newskin.attr.impl;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;
import app.skin.core.SkinResources;

import java.util.List;

public class BackgroundBinder extends BubbleStyleBinder {
    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources skinResource) {
        Drawable drawable = resolveDrawable(attrs, skinResource);
        // The setBackground call exists only from API 16, so older devices use the earlier setter.
        // A value type other than drawable or color resolves to null, which removes the
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public static class BackgroundFactory extends SkinAttrFactory {
        @Override
        public int getAttrId() {
            return android.R.attr.background;
        }

        @Override
        public SkinAttr getInstance() {
            return new BackgroundBinder();
        }

        @Override
        public boolean acceptsView(View view) {
            return true;
        }
    }
}
