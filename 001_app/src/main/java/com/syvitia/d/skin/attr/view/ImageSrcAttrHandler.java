/*
 * Reskins an ImageView's src drawable; the Factory binds the android src attribute, accepts only
 * non-null ImageView instances and creates a fresh handler on each call.
 */
package com.syvitia.d.skin.attr.view;

import android.view.View;
import android.widget.ImageView;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

public final class ImageSrcAttrHandler extends SkinAttrHandler {
  @Override
  public final void apply(View view, List<SkinAttr> appliedHandlers, SkinResourceAccess skinResources) {
    // The instanceof check makes apply do nothing for any other kind of view, even if this handler
    // was attached to one.
    if (view instanceof ImageView) {
      ImageView imageView = (ImageView) view;
      imageView.setImageDrawable(createDrawable(appliedHandlers, skinResources));
    }
  }

  public static final class Factory extends SkinAttrProvider {
    @Override
    public final int getAttrId() {
      return android.R.attr.src;
    }

    @Override
    public final boolean matches(View view) {
      return view != null && view instanceof ImageView;
    }

    @Override
    protected final SkinAttr createAttr() {
      return new ImageSrcAttrHandler();
    }
  }
}
