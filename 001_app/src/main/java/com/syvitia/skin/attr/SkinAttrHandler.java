/*
 * Base for handlers that apply a resolved skin value to a view. The two-argument constructor
 * presets the value id and type. isDynamic defaults to false, and SkinItem.applyDynamic skips such
 * handlers.
 */
package com.syvitia.skin.attr;

import android.view.View;

import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

/**
 * 支持换肤的属性处理基类.
 *
 */
public abstract class SkinAttrHandler extends SkinAttr {

    public SkinAttrHandler() {

    }

    public SkinAttrHandler(int resId, String resType) {
        attrValueRefId = resId;
        attrValueType = resType;
    }

    public abstract void apply(View view, List<SkinAttr> attrs, SkinResourceAccess access);

    public boolean isDynamic() {
        return false;
    }

}
