/*
 * Binds the framework textColorHint attribute to HintColorApplier for TextViews. Like the applier,
 * it reports the attribute as not deferred.
 */
package app.skin.attr;

import android.view.View;
import android.widget.TextView;

import newskin.attr.SkinAttr;
import newskin.attr.SkinAttrFactory;

public class HintColorAttr extends SkinAttrFactory {
	
	@Override
	public SkinAttr getInstance() {
		return new HintColorApplier(this);
	}

	@Override
	public boolean acceptsView(View view) {
		return view instanceof TextView;
	}

	@Override
	public int getAttrId() {
		return android.R.attr.textColorHint;
	}

	@Override
	public boolean isDeferred() {
		return false;
	}

}
