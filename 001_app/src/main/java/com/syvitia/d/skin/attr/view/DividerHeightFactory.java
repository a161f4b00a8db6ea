/*
 * Binds the android dividerHeight attribute to an anonymous handler that sets a ListView's divider
 * height from a dimension looked up through the skin resources.
 */
package com.syvitia.d.skin.attr.view;

import android.view.View;
import android.widget.ListView;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

public final class DividerHeightFactory extends SkinAttrProvider {
  @Override
  public final int getAttrId() {
    return android.R.attr.dividerHeight;
  }

  @Override
  public final boolean matches(View view) {
    return view != null && view instanceof ListView;
  }

  @Override
  protected final SkinAttr createAttr() {
    return new SkinAttrHandler() {
      @Override
      public final void apply(View view, List<SkinAttr> appliedHandlers, SkinResourceAccess skinResources) {
        if (view != null && view instanceof ListView) {
          ListView listView = (ListView) view;
          // attrValueRefId is the inherited resource reference; with SkinResourceBase, the skin
          // package's dimen of the same name is preferred, and id 0 gives a height of 0.
          listView.setDividerHeight(skinResources.getDimensionPixelSize(attrValueRefId));
        }
      }
    };
  }
}
