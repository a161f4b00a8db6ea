/*
 * Abstract factory for one attribute id. The registry keys it by getAttrId and filters views with
 * acceptsView. newAttr fills a fresh getInstance result with the collected name id, resource name,
 * reference id and type.
 */
package newskin.attr;

import android.view.View;

/**
 * 本类实现的功能是：皮肤属性 功能工厂
 */
public abstract class SkinAttrFactory {

    public SkinAttr newAttr(int attrNameId, int attrValueRefId, String attrValueRefName, String attrValueTypeName) {
        SkinAttr attr = getInstance();
        attr.attrNameId = attrNameId;
        attr.attrName = attrValueRefName;
        attr.attrValueRefId = attrValueRefId;
        attr.attrValueType = attrValueTypeName;
        return attr;
    }

    public boolean isDeferred() {
        return false;
    }

    public abstract int getAttrId();

    public abstract SkinAttr getInstance();

    public abstract boolean acceptsView(View view);
}
