/*
 * Replaces the start compound drawable of a TextView with the resolved skin drawable, and leaves
 * the top, end and bottom drawables unchanged.
 */
package app.skin.attr;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import app.skin.core.SkinResources;
import newskin.attr.BubbleStyleBinder;
import newskin.attr.SkinAttr;

import java.util.List;

public class StartDrawableApplier extends BubbleStyleBinder {

    public final StartDrawableAttr attr;

    public StartDrawableApplier(StartDrawableAttr attr) {
        this.attr = attr;
    }

    @Override
    public void apply(View view, List<SkinAttr> skinAttrs, SkinResources resources) {
        // Relative compound drawables need API 17, so earlier versions and views that are not
        // TextViews do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1  && view instanceof TextView) {
            TextView textView = (TextView) view;
            Drawable[] drawables = textView.getCompoundDrawablesRelative();
            Drawable newEnd = resolveDrawable(skinAttrs, resources);
            if (newEnd != null) {
                // The relative array runs start, top, end, bottom, so the resolved drawable goes
                // to index 0. A null resolution keeps the old start drawable.
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(newEnd, drawables[1], drawables[2], drawables[3]);
            }
        }
    }
}
