/*
 * Factory contract for one attribute id: the registry keys it by getAttrId, filters views with
 * matches and builds records with createAttr.
 */
package com.syvitia.skin.attr;

import android.view.View;

/**
 * 属性构造器.
 */
public abstract class SkinAttrProvider {

    public abstract int getAttrId();

    protected abstract SkinAttr createAttr();

    public abstract boolean matches(View view);

    /**
     * 是否是动态属性.
     *
     * @return true-是 false-否
     */
    public boolean isDynamic() {
        return false;
    }
}
