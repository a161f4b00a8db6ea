/*
 * Base record for one skinnable view attribute: its name id, the resource id and name of its
 * value, and the resource type name.
 */
package com.syvitia.skin.attr;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

/**
 * 属性.
 *
 */
public abstract class SkinAttr {

    public int attrNameId;
    public int attrValueRefId;
    public String attrValueName;
    public String attrValueType;

    @Override
    public String toString() {
        return "SkinAttr \n[\n" +
                "attrNameId=" + attrNameId +
                ", \nattrValueRefId=" + attrValueRefId +
                ", \nattrValueType=" + attrValueType +
                "\n]";
    }

    /**
     * Drawable-typed values load from the skin resources; color values are wrapped in a
     * ColorDrawable so callers get a Drawable either way; any other type yields null.
     */
    protected final Drawable createDrawable(List<SkinAttr> attrs, SkinResourceAccess skinResources) {
        Drawable drawable = null;
        if ("drawable".equals(attrValueType)) {
            drawable = skinResources.getDrawable(attrValueRefId);
        } else if ("color".equals(attrValueType)) {
            drawable = new ColorDrawable(skinResources.getColor(attrValueRefId));
        }
        return drawable;
    }
}
