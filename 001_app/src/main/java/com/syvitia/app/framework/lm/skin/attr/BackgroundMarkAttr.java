/*
 * Skin attribute provider for the app's skinBackgroundMark attribute. It matches any view, and its
 * handler tints the view's current background with the colour that the attribute references,
 * resolved through the active skin resources. The provider and its handler both report themselves
 * dynamic.
 */
package com.syvitia.app.framework.lm.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;
import com.syvitia.widget.TintDrawable;

import java.util.List;

/**
 * 设置 skinBackgroundMark 属性的换肤标志, 用指定的颜色为 background 染色
 */
public final class BackgroundMarkAttr extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return R.attr.skinBackgroundMark;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new SkinAttrHandler() {

            @Override
            public final void apply(View view, List<SkinAttr> source, SkinResourceAccess access) {

                if (view != null) {
                    Drawable d = view.getBackground();
                    // A view with no background is left alone, since there is nothing to tint.
                    if (d == null)
                        return;

                    // Only colour references are handled; other value types are ignored. A
                    // resolved value of 0, fully transparent, leaves the background unchanged.
                    if ("color".equals(this.attrValueType)) {
                        int color = access.getColor(this.attrValueRefId);
                        if (color != 0) {
                            ViewUtil.setBackgroundCompat(view, TintDrawable.get(d, color));
                        }
                    }
                }
            }

            @Override
            public final boolean isDynamic() {
                return true;
            }
        };
    }

    @Override
    public final boolean matches(View v) {
        return true;
    }

    @Override
    public final boolean isDynamic() {
        return true;
    }
}
