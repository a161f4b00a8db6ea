/*
 * Skin attribute provider for android:drawableEnd on TextViews. Its handler builds the end
 * compound drawable from the attribute's resource through the skin resources, and keeps the start,
 * top and bottom drawables already set. Relative compound drawables need API 17, so on older
 * systems the handler does nothing.
 */
package com.syvitia.app.framework.lm.skin.attr;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

/**
 * 为 TextView 设置 android:drawableEnd 属性, 只在 API 17 及以上系统启用
 */
public final class DrawableEndAttr extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return android.R.attr.drawableEnd;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new SkinAttrHandler() {

            @Override
            public final void apply(View view, List<SkinAttr> source, SkinResourceAccess skinResources) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        Drawable[] drawables = textView.getCompoundDrawablesRelative();
                        // createDrawable may return null, and then the existing drawables stay.
                        // The relative array is ordered start, top, end, bottom, so only index 2
                        // is replaced, and it gets its intrinsic bounds.
                        Drawable end = this.createDrawable(source, skinResources);

                        if (end != null) {
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], end, drawables[3]);
                        }
                    }
                }
            }
        };
    }

    @Override
    public final boolean matches(View v) {
        return v != null && v instanceof TextView;
    }
}
