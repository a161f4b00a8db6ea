/*
 * Skin attribute provider for android:drawableLeft on TextViews. When the layout is not RTL, its
 * handler builds the left compound drawable from the attribute's resource through the skin
 * resources, and leaves the other three drawables as they are.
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
 * 为 TextView 设置 android:drawableLeft 属性, rtl 布局下不处理
 */
public final class DrawableLeftAttr extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return android.R.attr.drawableLeft;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new SkinAttrHandler() {

            @Override
            public final void apply(View view, List<SkinAttr> source, SkinResourceAccess skinResources) {
                // skipped in rtl layout
                if (!com.android.igg.rtl.RtlHelper.isRtlLayout()) {
                    if (view instanceof TextView) {
                        TextView textView = (TextView) view;
                        // getCompoundDrawables returns left, top, right, bottom. Only index 0 is
                        // replaced, and only when createDrawable gives a non-null drawable. The
                        // new drawable gets its intrinsic bounds.
                        Drawable[] drawables = textView.getCompoundDrawables();
                        Drawable left = this.createDrawable(source, skinResources);

                        if (left != null) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(left, drawables[1], drawables[2], drawables[3]);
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
