package com.syvitia.d.skin.resource;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * 皮肤的资源访问接口，只提供查询资源，不提供更换资源功能。
 * <p/>
 * 读取资源时，如果当前应用了皮肤，则优先使用皮肤包的资源，否则使用应用默认的资源
 */
public abstract interface SkinResourceAccess {
    /**
     * 当前是否应用了皮肤
     */
    public abstract boolean isSkinApplied();

    /**
     * Ids are the app's own resource ids; the skin version, if any, is found by the same entry
     * name.
     */
    public abstract int getColor(int resId);

    public abstract Drawable getDrawable(int resId);

    public abstract ColorStateList getColorStateList(int resId);

    /**
     * 获得尺寸
     */
    public abstract int getDimensionPixelSize(int resId);

    /**
     * 获得布尔值
     */
    public abstract boolean getBoolean(int resId);

}
