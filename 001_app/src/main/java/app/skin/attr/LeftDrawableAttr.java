/*
 * Matches the framework drawableLeft attribute on non-null TextViews, and builds a
 * LeftDrawableApplier for each match.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class LeftDrawableAttr extends SkinAttrFactory {

	@Override
	public SkinAttr getInstance() {
		return new LeftDrawableApplier(this);
	}

	@Override
	public boolean acceptsView(View view) {
		return view != null && view instanceof TextView;
	}

	@Override
	public int getAttrId() {
		return android.R.attr.drawableLeft;
	}
}
