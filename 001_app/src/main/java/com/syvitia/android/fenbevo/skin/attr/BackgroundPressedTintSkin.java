/*
 * Skin attribute for backgroundPressedTint whose apply step reads neither the resolved value nor
 * the skin resources; it just has UiUtils.applyBackgroundCompat rebuild the view's background. It
 * accepts every view and marks itself and its item global.
 */
package com.syvitia.android.fenbevo.skin.attr;

import android.view.View;

import com.syvitia.android.fenbevo.utils.UiUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.skinlib.core.attr.SkinAttr;
import com.syvitia.skinlib.core.attr.SkinChangeListener;
import com.syvitia.skinlib.core.attr.SkinViewItem;
import com.syvitia.skinlib.core.res.SkinResources;

import java.util.List;

/**
 * 背景换肤 [此属性值无任何意义]
 */

public final class BackgroundPressedTintSkin extends SkinAttr {

    @Override
    public int getAttrId() {
        return R.attr.backgroundPressedTint;
    }

    @Override
    protected SkinViewItem createViewItem() {
        return new SkinChangeListener() {
            @Override
            public void apply(View view, List<SkinViewItem> list, SkinResources skinResources) {
                // The list and skinResources arguments are not read; all per-view work is in the
                // helper.
                UiUtils.applyBackgroundCompat(view);
            }

            @Override
            public boolean isGlobalItem() {
                return true;
            }
        };
    }

    @Override
    public boolean isSupported(View view) {
        return true;
    }

    @Override
    public boolean isGlobal() {
        return true;
    }
}
