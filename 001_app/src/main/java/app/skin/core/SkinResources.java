/*
 * Read-only skin lookup: resources by id, plus skin-applied and dark-mode state;
 * SkinResourceHolder implements it.
 */
package app.skin.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public interface SkinResources {

	int getDimensionPixelSize(int resId);

	int getColor(int resId);

	ColorStateList getColorStateList(int resId);

	Drawable getDrawable(int resId);

	boolean isSkinApplied();

	boolean isDark();

}
