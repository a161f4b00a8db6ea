/*
 * Contract for finding a view's existing SkinItem, or for creating one from SkinAttrConstants,
 * flagged as dynamic or not.
 */
package com.syvitia.d.skin.listener;

import android.view.View;

import com.syvitia.skin.attr.SkinAttrConstants;
import com.syvitia.skin.attr.SkinItem;

public abstract interface SkinViewProvider
{
    public abstract SkinItem findSkin(View view);

    public abstract SkinItem createSkin(View view, SkinAttrConstants[] skinAttrConstants, boolean isDynamic);
}
