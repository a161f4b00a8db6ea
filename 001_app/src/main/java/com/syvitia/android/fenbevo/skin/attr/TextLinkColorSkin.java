/*
 * Skin attribute for skinTextLinkColor that recolors a TextView's link spans through
 * SkinUtils.applyTextSpanColor, passing the referenced color entry and the current skin resources.
 * Unlike the background attributes, it reports both itself and its item as non-global.
 */
package com.syvitia.android.fenbevo.skin.attr;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.fenbevo.skin.SkinUtils;
import com.syvitia.android.pelvobex.R;
import com.syvitia.skinlib.core.attr.SkinAttr;
import com.syvitia.skinlib.core.attr.SkinChangeListener;
import com.syvitia.skinlib.core.attr.SkinViewItem;
import com.syvitia.skinlib.core.res.SkinResources;

import java.util.List;

/**
 * 超链接颜色换肤
 */
public final class TextLinkColorSkin extends SkinAttr {

    @Override
    public int getAttrId() {
        return R.attr.skinTextLinkColor;
    }

    @Override
    protected SkinViewItem createViewItem() {
        return new SkinChangeListener() {
            @Override
            public void apply(View view, List<SkinViewItem> list, SkinResources skinResources) {
                // Filtering happens here rather than in isSupported: views that are not TextViews
                // and references that are not colors are skipped without any change.
                if(view instanceof TextView && "color".equals(resType)) {
                    TextView textView = (TextView) view;
                    SkinUtils.applyTextSpanColor(textView, resEntry, skinResources);
                }
            }

            @Override
            public boolean isGlobalItem() {
                return false;
            }
        };
    }

    @Override
    public boolean isSupported(View view) {
        return true;
    }

    @Override
    public boolean isGlobal() {
        return false;
    }
}
