/*
 * Skin attribute provider for android:textColorHint on TextViews. Its handler sets the hint colour
 * from the referenced colour resource, taken as a ColorStateList through the skin resources so
 * that per-state colours are kept. Both the provider and the handler report themselves as not
 * dynamic.
 */
package com.syvitia.app.framework.lm.skin.attr;

import android.view.View;
import android.widget.TextView;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

/**
 * 为 TextView 设置 android:textColorHint 属性
 */
public final class TextColorHintAttr extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return android.R.attr.textColorHint;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new SkinAttrHandler() {

            @Override
            public final void apply(View view, List<SkinAttr> source, SkinResourceAccess skinResources) {
                if (view instanceof TextView) {
                    // Only colour references are applied; other value types leave the hint colour
                    // as it is.
                    if ("color".equals(this.attrValueType)) {
                        ((TextView) view).setHintTextColor(skinResources.getColorStateList(this.attrValueRefId));
                    }
                }
            }

            @Override
            public final boolean isDynamic() {
                return false;
            }
        };
    }

    @Override
    public final boolean matches(View v) {
        // instanceof is false for null, so a null view never matches.
        return v instanceof TextView;
    }

    @Override
    public final boolean isDynamic() {
        return false;
    }
}
