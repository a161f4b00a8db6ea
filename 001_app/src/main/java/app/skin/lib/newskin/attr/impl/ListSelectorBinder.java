/*
 * Replaces the selector of any AbsListView, such as a ListView or GridView, with the skin's
 * drawable or color. The factory keys on the platform listSelector attribute and filters views by
 * that type.
 */
package app.skin.lib.newskin.attr.impl;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;
import app.skin.core.SkinResources;

import java.util.List;

public class ListSelectorBinder extends BubbleStyleBinder {

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources skinResource) {
        if (view instanceof AbsListView) {
            // A color value becomes a plain ColorDrawable, so the selector shows the same color in
            // every state. A type other than drawable or color gives null, which is passed on as
            // is.
            Drawable selector = resolveDrawable(attrs, skinResource);
            ((AbsListView) view).setSelector(selector);
        }
    }

    public static class ListSelectorFactory extends SkinAttrFactory {

        @Override
        public SkinAttr getInstance() {
            return new ListSelectorBinder();
        }

        @Override
        public boolean acceptsView(View view) {
            if (view != null && (view instanceof AbsListView)) {
                return true;
            }else
                return false;
        }

        @Override
        public int getAttrId() {
            return android.R.attr.listSelector;
        }
    }
}
