/*
 * Gives a view a pressed-state background through ViewUtils.applyPressedBackground. It does not
 * use the skinned value type or reference id, and it reports itself as deferred.
 */
package app.skin.attr;

import android.view.View;

import app.skin.core.SkinResources;
import app.ui.util.ViewUtils;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class PressedTintApplier extends BubbleStyleBinder {

	public final PressedTintAttr attr;

	public PressedTintApplier(PressedTintAttr attr) {
		this.attr = attr;
	}

	@Override
	public void apply(View view, List<SkinAttr> viewAttrs, SkinResources createResources) {
		ViewUtils.applyPressedBackground(view);
	}

	@Override
	public boolean isDeferred() {
		return true;
	}
}
