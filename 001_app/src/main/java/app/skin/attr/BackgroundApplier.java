/*
 * Skins a view's background from the inherited attrValueType and attrValueRefId fields. A "color"
 * value becomes a solid background color, and any other type is loaded as a drawable.
 * BackgroundAttr creates it, and both report the attribute as deferred.
 */
package app.skin.attr;

import android.os.Build;
import android.view.View;

import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class BackgroundApplier extends BubbleStyleBinder {

    public final BackgroundAttr attr;

    public BackgroundApplier(BackgroundAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> viewAttrs, SkinResources createResources) {
        if (view != null) {
            if ("color".equals(attrValueType)) {
                int color = createResources.getColor(attrValueRefId);
                // A resolved color of 0 returns early, so the current background stays as it is
                // instead of being painted with a zero color.
                if (color == 0) {
                    return;
                }

                view.setBackgroundColor(color);
            } else {
                // setBackground exists only from API 16, so older versions use
                // setBackgroundDrawable with the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(createResources.getDrawable(attrValueRefId));
                } else {
                    view.setBackgroundDrawable(createResources.getDrawable(attrValueRefId));
                }
            }

        }
    }

    @Override
    public boolean isDeferred() {
        return true;
    }
}
