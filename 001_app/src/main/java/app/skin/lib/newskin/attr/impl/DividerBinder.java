/*
 * Replaces a ListView's divider drawable from the skin while keeping its current divider height.
 * The factory keys on the platform divider attribute and limits the binder to ListView instances.
 */
package app.skin.lib.newskin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;
import app.skin.core.SkinResources;

import java.util.List;

public class DividerBinder extends BubbleStyleBinder {

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources skinResource) {
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            // Read before setDivider because setting a divider changes the height to the new
            // drawable's intrinsic height. Restoring it afterwards keeps the layout's spacing, so
            // a 2px divider stays 2px under a color divider.
            int divideHeight = listView.getDividerHeight();
            Drawable divideDrawable = resolveDrawable(attrs, skinResource);
            listView.setDivider(divideDrawable);
            listView.setDividerHeight(divideHeight);
        }
    }

    public static class DividerFactory extends SkinAttrFactory {
        @Override
        public int getAttrId() {
            return android.R.attr.divider;
        }

        @Override
        public SkinAttr getInstance() {
            return new DividerBinder();
        }

        @Override
        public boolean acceptsView(View view) {
            if (view != null && (view instanceof ListView)) {
                return true;
            }else {
                return false;
            }
        }
    }
}
