/*
 * Replaces a view's background with a drawable built from the skin resources; the nested Factory
 * ties the android background attribute to this handler and accepts every view.
 */
package com.syvitia.d.skin.attr.view;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

public final class BackgroundAttrHandler extends SkinAttrHandler {
  @Override
  public final void apply(View view, List<SkinAttr> appliedHandlers, SkinResourceAccess skinResources) {
    // createDrawable is inherited from SkinAttrHandler and builds the drawable from the applied
    // attrs and the given skin resources.
    Drawable drawable = createDrawable(appliedHandlers, skinResources);
    // setBackground exists only from API 16 (JELLY_BEAN), so older devices use
    // setBackgroundDrawable instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      view.setBackground(drawable);
    } else {
      view.setBackgroundDrawable(drawable);
    }
  }

  public static final class Factory extends SkinAttrProvider {
    @Override
    public final int getAttrId() {
      return android.R.attr.background;
    }

    @Override
    public final boolean matches(View view) {
      // Background applies to every view type, so neither this method nor apply checks the view's
      // class.
      return true;
    }

    @Override
    protected final SkinAttr createAttr() {
      return new BackgroundAttrHandler();
    }
  }
}
