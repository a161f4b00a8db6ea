/*
 * Registers the skin_ignore attribute id without any behaviour: matches rejects every view and
 * createAttr yields null.
 */
package com.syvitia.d.skin.attr.view;

import android.view.View;

import com.syvitia.android.pelvobex.R;
import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrProvider;

public final class IgnoreAttrFactory extends SkinAttrProvider {
  @Override
  public final int getAttrId() {
    return R.attr.skin_ignore;
  }

  @Override
  public final boolean matches(View view) {
    return false;
  }

  @Override
  protected final SkinAttr createAttr() {
    return null;
  }
}
