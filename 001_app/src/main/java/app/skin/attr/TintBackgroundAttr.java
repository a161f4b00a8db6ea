/*
 * Matches the skinBackgroundMark attribute on every view and marks it deferred. It creates a
 * TintBackgroundApplier, which tints whatever background the view already has.
 */
package app.skin.attr;

import android.view.View;

import app.resources4.AttrIds;
import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class TintBackgroundAttr extends SkinAttrFactory {

    @Override
    public SkinAttr getInstance() {
        return new TintBackgroundApplier(this);
    }

    @Override
    public boolean acceptsView(View view) {
        return true;
    }

    @Override
    public boolean isDeferred() {
        return true;
    }

    @Override
    public int getAttrId() {
        return AttrIds.skinBackgroundMark;
    }
}
