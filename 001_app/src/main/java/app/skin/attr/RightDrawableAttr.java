/*
 * Matches the framework drawableRight attribute on non-null TextViews, and builds a
 * RightDrawableApplier for each match.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class RightDrawableAttr extends SkinAttrFactory {

    @Override
    public SkinAttr getInstance() {
        return new RightDrawableApplier(this);
    }

	@Override
	public boolean acceptsView(View view) {
		return view != null && view instanceof TextView;
	}

	@Override
	public int getAttrId() {
		return android.R.attr.drawableRight;
	}
}
