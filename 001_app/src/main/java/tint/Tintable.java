/*
 * Declares setters for a single tint colour, a colour state list and a blend mode.
 */
package tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface Tintable {

	void setTint(int tintColor);

	void setTintList(ColorStateList tint);

	void setTintMode(PorterDuff.Mode tintMode);
}
