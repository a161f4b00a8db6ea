/*
 * Skin attribute provider for android:drawableTop on TextViews. Its handler builds the top
 * compound drawable from the attribute's resource through the skin resources, and keeps the left,
 * right and bottom drawables. It has no API or RTL check.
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
 * 为 TextView 设置 android:drawableTop 属性
 */
public final class DrawableTopAttr extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return android.R.attr.drawableTop;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new SkinAttrHandler() {

            @Override
            public final void apply(View view, List<SkinAttr> source, SkinResourceAccess skinResources) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    Drawable[] drawables = textView.getCompoundDrawables();
                    Drawable top = this.createDrawable(source, skinResources);

                    if (top != null) {
                        // setCompoundDrawables does not size drawables, so the new top one is
                        // given its intrinsic size here; for example, a 24×24 icon gets bounds
                        // 0,0,24,24. The other three keep the bounds they already had.
                        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
                        textView.setCompoundDrawables(drawables[0], top, drawables[2], drawables[3]);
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
