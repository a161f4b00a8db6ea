/*
 * Replaces the left compound drawable of a TextView with the resolved skin drawable, but only when
 * RtlCompat.isRtlLayout() returns false.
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

public class LeftDrawableApplier extends BubbleStyleBinder {

    public final LeftDrawableAttr attr;

    public LeftDrawableApplier(LeftDrawableAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> skinAttrs, SkinResources resources) {
        if (!RtlCompat.isRtlLayout() && view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable[] drawables = textView.getCompoundDrawables();
            Drawable newLeft = resolveDrawable(skinAttrs, resources);
            if (newLeft != null) {
                // getCompoundDrawables is ordered left, top, right, bottom, so index 0 takes the
                // new drawable and the other three are kept. A null resolution changes nothing.
                textView.setCompoundDrawablesWithIntrinsicBounds(newLeft, drawables[1], drawables[2], drawables[3]);
            }
        }

    }

}
