/*
 * Skin attribute provider for backgroundPressedTint. It matches every view, and its handler calls
 * ViewUtil.setPressedBackground on the view each time it is applied. The provider and its handler
 * are both dynamic.
 */
package com.syvitia.app.framework.lm.skin.attr;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ViewUtil;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

/**
 * 通过 backgroundPressedTint 动态设置背景染色渲染
 */
public final class BackgroundPressedTintAttr extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return R.attr.backgroundPressedTint;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new SkinAttrHandler() {

            @Override
            public final void apply(View view, List<SkinAttr> source, SkinResourceAccess access) {
                // Ignores the attribute value and the resources. The tint comes entirely from
                // ViewUtil.setPressedBackground.
                ViewUtil.setPressedBackground(view);
            }

            @Override
            public final boolean isDynamic() {
                return true;
            }
        };
    }

    /**
     * There is no type filter, and apply has no null check, so whatever view the framework passes
     * goes straight to ViewUtil.setPressedBackground.
     */
    @Override
    public final boolean matches(View v) {
        return true;
    }

    @Override
    public final boolean isDynamic() {
        return true;
    }
}
