/*
 * Matches the skinTextLinkColor attribute on TextViews and reports it as not deferred. For each
 * match it creates a TextLinkColorApplier, which does the recoloring.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import app.resources4.AttrIds;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class TextLinkColorAttr extends SkinAttrFactory {

    @Override
    public SkinAttr getInstance() {
        return new TextLinkColorApplier(this);
    }

    @Override
    public boolean acceptsView(View view) {
        return view instanceof TextView;
    }

    @Override
    public boolean isDeferred() {
        return false;
    }

    @Override
    public int getAttrId() {
        return AttrIds.skinTextLinkColor;
    }
}
