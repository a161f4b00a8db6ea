/*
 * Sets a ListView's divider height from a skin dimension resource, converted to whole pixels by
 * the skin resources; views of other types are left unchanged.
 */
package app.skin.lib.newskin.attr.impl;

import android.view.View;
import android.widget.ListView;

import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;
import app.skin.core.SkinResources;

import java.util.List;

public class DividerHeightBinder extends BubbleStyleBinder {

    private final DividerHeightFactory owner;

    public DividerHeightBinder(DividerHeightFactory owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void apply(View view, List<SkinAttr> attrs, SkinResources skinResource) {
        if (view != null && (view instanceof ListView)){
            ListView listView = (ListView) view;
            // Uses the reference id stored on this binder, not the attrs list, so the value is
            // whatever the factory or registry last assigned.
            int divideHeight = skinResource.getDimensionPixelSize(attrValueRefId);
            listView.setDividerHeight(divideHeight);
        }
    }
}
