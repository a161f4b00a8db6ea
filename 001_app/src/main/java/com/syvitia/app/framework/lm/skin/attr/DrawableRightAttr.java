/*
 * Skin attribute provider for android:drawableRight on TextViews. Its handler builds the right
 * compound drawable from the attribute's resource through the skin resources, and keeps the left,
 * top and bottom drawables.
 */
package com.syvitia.app.framework.lm.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

/**
 * 为 TextView 设置 android:drawableRight 属性
 */
public final class DrawableRightAttr extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return android.R.attr.drawableRight;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new SkinAttrHandler() {

            @Override
            public final void apply(View view, List<SkinAttr> source, SkinResourceAccess skinResources) {

                // Like the left variant, this does nothing at all in an RTL layout, so a right
                // drawable there is never skinned.
                if (!com.android.igg.rtl.RtlHelper.isRtlLayout()) {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        // The array is ordered left, top, right, bottom. Index 2 is replaced with
                        // intrinsic bounds only when createDrawable gives a non-null drawable.
                        Drawable[] drawables = textView.getCompoundDrawables();
                        Drawable right = this.createDrawable(source, skinResources);

                        if (right != null) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], right, drawables[3]);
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
