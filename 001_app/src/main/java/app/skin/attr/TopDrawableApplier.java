/*
 * Replaces the top compound drawable of a TextView with the resolved skin drawable, then passes
 * all four slots to RtlCompat.setDrawables.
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

public class TopDrawableApplier extends BubbleStyleBinder {

    public final TopDrawableAttr attr;

    public TopDrawableApplier(TopDrawableAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> skinAttrs, SkinResources resources) {
        if (view instanceof  TextView) {
            TextView textView = (TextView) view;
            Drawable[] drawables = textView.getCompoundDrawables();
            Drawable topDrawable = resolveDrawable(skinAttrs, resources);
            if (topDrawable != null) {
                // Bounds are set to the intrinsic size first; for example, a 48 by 32 pixel
                // drawable gets (0, 0, 48, 32). The left, right and bottom drawables are passed on
                // unchanged from getCompoundDrawables.
                topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
                RtlCompat.setDrawables(textView, drawables[0], topDrawable, drawables[2], drawables[3]);
            }
        }
    }
}
