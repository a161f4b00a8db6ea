/*
 * Replaces the right compound drawable of a TextView with the resolved skin drawable, but only
 * when RtlCompat.isRtlLayout() returns false.
 */
package app.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.skin.core.SkinResources;
import app.compat.RtlCompat;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class RightDrawableApplier extends BubbleStyleBinder {

    public final RightDrawableAttr attr;

    public RightDrawableApplier(RightDrawableAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> skinAttrs, SkinResources resources) {
        if (!RtlCompat.isRtlLayout() && view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable[] drawables = textView.getCompoundDrawables();
            Drawable newRight = resolveDrawable(skinAttrs, resources);
            if (newRight != null) {
                // The array is ordered left, top, right, bottom, so index 2 takes the new drawable
                // and the other three are kept. A null resolution changes nothing.
                textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], newRight, drawables[3]);
            }
        }

    }
}
