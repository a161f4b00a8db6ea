/*
 * Reskins a ListView's divider drawable while keeping its current divider height; the Factory
 * binds the android divider attribute and accepts only ListView instances.
 */
package com.syvitia.d.skin.attr.view;

import android.view.View;
import android.widget.ListView;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

public final class DividerAttrHandler extends SkinAttrHandler {

  @Override
  public final void apply(View view, List<SkinAttr> appliedHandlers, SkinResourceAccess skinResources) {
    if (view instanceof ListView) {
      ListView listView = (ListView) view;
      // ListView.setDivider resets the divider height to the new drawable's intrinsic height, so
      // the height is read first and restored afterwards; without this, a skin drawable of a
      // different size would change the spacing between rows.
      int dividerHeight = listView.getDividerHeight();
      listView.setDivider(createDrawable(appliedHandlers, skinResources));
      listView.setDividerHeight(dividerHeight);
    }
  }

  public static final class Factory extends SkinAttrProvider {
    @Override
    public final int getAttrId() {
      return android.R.attr.divider;
    }

    @Override
    public final boolean matches(View view) {
      return view != null && view instanceof ListView;
    }

    @Override
    protected final SkinAttr createAttr() {
      return new DividerAttrHandler();
    }
  }
}
