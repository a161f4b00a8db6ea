package com.syvitia.skin.core.api;

import android.view.View;

import newskin.attr.SkinAttr;
import newskin.attr.SkinItem;

/**
 * A skin host: binds views to the current skin pack and finds their bindings again.
 */
public interface SkinTheme2 {

	SkinItem applySkinToView(View view, SkinAttr[] excluded, boolean apply);

	SkinItem findViewSkin(View view);
}
