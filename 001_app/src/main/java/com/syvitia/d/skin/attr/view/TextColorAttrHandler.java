/*
 * Reskins a TextView's text color from a color resource; the Factory binds the android textColor
 * attribute and accepts only TextView instances.
 */
package com.syvitia.d.skin.attr.view;

import android.view.View;
import android.widget.TextView;

import com.syvitia.skin.attr.SkinAttr;
import com.syvitia.skin.attr.SkinAttrHandler;
import com.syvitia.skin.attr.SkinAttrProvider;
import com.syvitia.d.skin.resource.SkinResourceAccess;

import java.util.List;

public final class TextColorAttrHandler extends SkinAttrHandler {
  @Override
  public final void apply(View view, List<SkinAttr> appliedHandlers, SkinResourceAccess skinResources) {
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      String textColor = "color";
      // Only values whose inherited attrValueType is the string "color" are applied; any other
      // type leaves the text color unchanged.
      if (attrValueType == textColor || textColor.equals(attrValueType)) {
        // A ColorStateList rather than a single int keeps per-state colors, such as a pressed
        // color defined in a selector resource.
        textView.setTextColor(skinResources.getColorStateList(attrValueRefId));
      }
    }
  }

  public static final class Factory extends SkinAttrProvider {
    @Override
    public final int getAttrId() {
      return android.R.attr.textColor;
    }

    @Override
    public final boolean matches(View view) {
      return view != null && view instanceof TextView;
    }

    @Override
    protected final SkinAttr createAttr() {
      return new TextColorAttrHandler();
    }
  }
}
