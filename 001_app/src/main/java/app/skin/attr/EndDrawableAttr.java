/*
 * Matches the framework drawableEnd attribute on non-null TextViews only, and builds an
 * EndDrawableApplier for each match.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class EndDrawableAttr extends SkinAttrFactory {
	
	@Override
	public SkinAttr getInstance() {
		return new EndDrawableApplier(this);
	}

	@Override
	public boolean acceptsView(View view) {
		return view != null && view instanceof TextView;
	}

	@Override
	public int getAttrId() {
		return android.R.attr.drawableEnd;
	}
}
