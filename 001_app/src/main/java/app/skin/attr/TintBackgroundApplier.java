/*
 * Tints a view's existing background with a skinned color. It wraps the background with
 * TintDrawable.get and sets the result back through ViewUtils.setBackgroundCompat.
 */
package app.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.skin.core.SkinResources;
import app.ui.util.ViewUtils;
import com.syvitia.widget.TintDrawable;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class TintBackgroundApplier extends BubbleStyleBinder {

    public final TintBackgroundAttr attr;

    public TintBackgroundApplier(TintBackgroundAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> viewAttrs, SkinResources createResources) {
        if (view != null) {
            Drawable currentDrawablebg = view.getBackground();
            // A view with no background has nothing to tint and is skipped. Values whose type is
            // not "color" are ignored too.
            if(currentDrawablebg != null){
                if ("color".equals(attrValueType)) {
                    int color = createResources.getColor(attrValueRefId);
                    // A resolved color of 0 returns early, so the background is never wrapped with
                    // a zero tint.
                    if (color == 0) {
                        return;
                    }

                    ViewUtils.setBackgroundCompat(view, TintDrawable.get(currentDrawablebg, color));
                }
            }
        }
    }

    @Override
    public boolean isDeferred() {
        return true;
    }
}
