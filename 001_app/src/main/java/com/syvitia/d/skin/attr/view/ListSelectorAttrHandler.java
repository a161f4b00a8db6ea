/*
 * Reskins the selector drawable of any AbsListView, which covers ListView and GridView; the
 * Factory binds the android listSelector attribute and accepts only AbsListView instances.
 */
package com.syvitia.d.skin.attr.view;

import android.view.View;
import android.widget.AbsListView;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

public final class ListSelectorAttrHandler extends SkinAttrHandler {

  @Override
  public final void apply(View view, List<SkinAttr> appliedHandlers, SkinResourceAccess skinResources) {
    if (view instanceof AbsListView) {
      AbsListView absListView = (AbsListView) view;
      // setSelector replaces the highlight drawn behind pressed or focused items; the drawable
      // comes from the inherited createDrawable using the current skin resources.
      absListView.setSelector(createDrawable(appliedHandlers, skinResources));
    }
  }

  public static final class Factory extends SkinAttrProvider {
    @Override
    public final int getAttrId() {
      return android.R.attr.listSelector;
    }

    @Override
    public final boolean matches(View view) {
      return view != null && view instanceof AbsListView;
    }

    @Override
    protected final SkinAttr createAttr() {
      return new ListSelectorAttrHandler();
    }
  }
}
