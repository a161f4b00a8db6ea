/*
 * Matches the framework progressDrawable attribute on non-null ProgressBars, and builds a
 * ProgressDrawableApplier for each match. Other views are rejected.
 */
package app.skin.attr;

import android.view.View;
import android.widget.ProgressBar;

import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class ProgressDrawableAttr extends SkinAttrFactory {
	
	@Override
	public SkinAttr getInstance() {
		return new ProgressDrawableApplier(this);
	}

	@Override
	public boolean acceptsView(View view) {
		return view != null && view instanceof ProgressBar;
	}

	@Override
	public int getAttrId() {
		return  android.R.attr.progressDrawable;
	}
}
