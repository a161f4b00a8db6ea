/*
 * Skin attribute provider for the app's skinTextLinkColor attribute. Its handler recolours the
 * ClickableColorSpans in a TextView's text by passing the referenced colour resource to
 * SkinUtils.applySpanColors. Both the provider and the handler report themselves as not dynamic.
 */
package com.syvitia.app.framework.lm.skin.attr;

import android.view.View;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.skin.SkinUtils;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

/**
 * 设置 skinTextLinkColor 属性, 用于 TextView Link 的换肤
 */
public final class TextLinkColorAttr extends SkinAttrProvider {

    @Override
    public final int getAttrId() {
        return R.attr.skinTextLinkColor;
    }

    @Override
    protected final SkinAttr createAttr() {
        return new SkinAttrHandler() {

            @Override
            public final void apply(View view, List<SkinAttr> source, SkinResourceAccess skinResources) {
                if (view instanceof TextView) {
                    // Non-TextViews and non-colour values are skipped here, so matching every view
                    // only means such attributes are taken and then ignored.
                    if ("color".equals(this.attrValueType)) {
                        SkinUtils.applySpanColors((TextView) view, attrValueRefId, skinResources);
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
        return true;
    }

    @Override
    public final boolean isDynamic() {
        return false;
    }
}
