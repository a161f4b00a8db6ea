/*
 * Produces DividerHeightBinder instances for the platform dividerHeight attribute, passing itself
 * to each, and accepts only ListView instances, so a null or other view never gets this binder.
 */
package app.skin.lib.newskin.attr.impl;

import android.view.View;
import android.widget.ListView;

import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class DividerHeightFactory extends SkinAttrFactory {
    @Override
    public SkinAttr getInstance() {
        return new DividerHeightBinder(this);
    }

    @Override
    public boolean acceptsView(View view) {
        if (view != null && (view instanceof ListView)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getAttrId() {
        return android.R.attr.dividerHeight;
    }
}
