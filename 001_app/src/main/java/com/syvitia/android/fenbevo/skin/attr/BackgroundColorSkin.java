/*
 * Skin attribute for skinBackgroundMark that recolors the view's existing background with the skin
 * color for the referenced entry, keeping the drawable rather than replacing it. The attribute and
 * its item both report global and accept any view.
 */
package com.syvitia.android.fenbevo.skin.attr;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.skinlib.core.attr.SkinAttr;
import com.syvitia.skinlib.core.attr.SkinChangeListener;
import com.syvitia.skinlib.core.attr.SkinViewItem;
import com.syvitia.skinlib.core.res.SkinResources;
import com.syvitia.widget.DrawableTint;

import java.util.List;

/**
 * 背景换肤(特殊颜色遮罩)
 */
public final class BackgroundColorSkin extends SkinAttr {

    @Override
    public int getAttrId() {
        return R.attr.skinBackgroundMark;
    }

    @Override
    protected SkinViewItem createViewItem() {
        return new SkinChangeListener() {
            @Override
            public void apply(View view, List<SkinViewItem> list, SkinResources skinResources) {
                Drawable newDrawable;
                if (view != null) {
                    Drawable background = view.getBackground();
                    // Only color references are handled; a view with no background, or a reference
                    // of another resource type, is left unchanged.
                    if (background != null && "color".equals(resType)) {
                        int newColor = skinResources.getColor(resEntry);
                        // A resolved color of 0 counts as no value and skips the tint, so a fully
                        // transparent color is never applied.
                        if (newColor != 0) {
                            newDrawable = DrawableTint.tint(background, newColor);
                            // setBackground exists from API 16 only; older devices fall back to
                            // setBackgroundDrawable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                view.setBackground(newDrawable);
                            } else {
                                view.setBackgroundDrawable(newDrawable);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean isGlobalItem() {
                return true;
            }
        };
    }

    @Override
    public boolean isGlobal() {
        return true;
    }

    @Override
    public boolean isSupported(View view) {
        return true;
    }
}
