/*
 * Common state of one skin attribute: the attribute name id, the referenced resource id and its
 * type name, which subclasses read when applying.
 */
package newskin.attr;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import app.skin.core.SkinResources;

import java.util.List;

/**
 * 实现的功能是：皮肤属性接口
 */

public abstract class SkinAttr {
    public int attrNameId;
    public int attrValueRefId;
    public String attrValueType;
    public String attrName;

    public Drawable resolveDrawable(List<SkinAttr> attrs, SkinResources skinResource) {
        Drawable drawable = null;
        // Only the drawable and color type names are handled. A color becomes a ColorDrawable of
        // the skin's color, and any other type, including null, returns null.
        if ("drawable".equals(attrValueType)) {
            drawable = skinResource.getDrawable(attrValueRefId);
        } else if ("color".equals(attrValueType)) {
            drawable = new ColorDrawable(skinResource.getColor(attrValueRefId));
        }
        return drawable;
    }

    @Override
    public String toString() {
        return "SkinAttr \n[\n" +
                "attrNameId=" + attrNameId +
                ", \nattrValueRefId=" + attrValueRefId +
                        ", \nattrValueType=" + attrValueType + "\n]";
    }


}
