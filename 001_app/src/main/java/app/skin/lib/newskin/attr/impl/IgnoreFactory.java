/*
 * Represents the skin_ignore attribute. Its acceptsView always returns false, so collectAttr never
 * reaches its null getInstance and creates no attribute for it.
 */
package app.skin.lib.newskin.attr.impl;

import android.view.View;

import app.resources3.Attr;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

/**
 * description: 跳过解析
 */
public class IgnoreFactory extends SkinAttrFactory {
    @Override
    public int getAttrId() {
        return Attr.skin_ignore;
    }

    @Override
    public SkinAttr getInstance() {
        return null;
    }

    @Override
    public boolean acceptsView(View view) {
        return false;
    }

}
