/*
 * Sets a TextView's text color from a skin color resource. The factory keys on the platform
 * textColor attribute and accepts only TextView instances, including subclasses such as Button.
 */
package app.skin.lib.newskin.attr.impl;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;
import app.skin.core.SkinResources;

import java.util.List;

public class TextColorBinder extends BubbleStyleBinder {


    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources skinResource) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Only color-typed references are applied, read as a ColorStateList so selector colors
            // keep their pressed or disabled states. Any other type, or a null type, leaves the
            // text color as it was.
            if ("color".equals(attrValueType)) {
                ColorStateList colorStateList = skinResource.getColorStateList(attrValueRefId);
                textView.setTextColor(colorStateList);
            }
        }
    }

    public static class TextColorFactory extends SkinAttrFactory {


        @Override
        public boolean acceptsView(View view) {
            return view != null && (view instanceof TextView);
        }

        @Override
        public BubbleStyleBinder getInstance() {
            return new TextColorBinder();
        }

        @Override
        public int getAttrId() {
            return android.R.attr.textColor;
        }
    }

}
