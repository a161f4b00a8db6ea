/*
 * Skin attribute for android:drawableLeft on TextViews: on a skin change it resolves the new
 * drawable and puts it in the left compound slot, keeping the top, right and bottom drawables the
 * view already has.
 */
package com.syvitia.android.fenbevo.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.syvitia.skinlib.core.attr.SkinAttr;
import com.syvitia.skinlib.core.attr.SkinChangeListener;
import com.syvitia.skinlib.core.attr.SkinViewItem;
import com.syvitia.skinlib.core.res.SkinResources;

import java.util.List;

/**
 * drawableLeft换肤
 */

public final class DrawableLeftSkin extends SkinAttr {

    @Override
    public int getAttrId() {
        return android.R.attr.drawableLeft;
    }

    @Override
    protected SkinViewItem createViewItem() {
        return new SkinChangeListener() {
            @Override
            public void apply(View view, List<SkinViewItem> list, SkinResources skinResources) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    Drawable[] xDrawable = textView.getCompoundDrawables();
                    Drawable drawableLeft = resolveDrawable(list, skinResources);
                    // A null result leaves all current drawables as they are instead of clearing
                    // the left slot.
                    if (drawableLeft != null) {
                        // setCompoundDrawables uses the bounds as given, so they are set to the
                        // intrinsic size first; a 24x24 icon gets bounds (0, 0, 24, 24).
                        drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
                        textView.setCompoundDrawables(drawableLeft, xDrawable[1], xDrawable[2], xDrawable[3]);
                    }
                }
            }
        };
    }

    @Override
    public boolean isSupported(View view) {
        return view != null && view instanceof TextView;
    }
}
