/*
 * Skin attribute for android:drawableRight on TextViews: on a skin change it resolves the new
 * drawable and puts it in the right compound slot, keeping the left, top and bottom drawables the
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
 * drawableRight换肤
 */

public final class DrawableRightSkin extends SkinAttr {

    @Override
    public int getAttrId() {
        return android.R.attr.drawableRight;
    }

    @Override
    protected SkinViewItem createViewItem() {
        return new SkinChangeListener() {
            @Override
            public void apply(View view, List<SkinViewItem> list, SkinResources skinResources) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    Drawable[] xDrawable = textView.getCompoundDrawables();
                    Drawable drawableRight = resolveDrawable(list, skinResources);
                    // A null result leaves all current drawables as they are instead of clearing
                    // the right slot.
                    if (drawableRight != null) {
                        // setCompoundDrawables uses the bounds as given, so they are set to the
                        // intrinsic size; a 24x24 icon gets (0, 0, 24, 24).
                        drawableRight.setBounds(0, 0, drawableRight.getIntrinsicWidth(), drawableRight.getIntrinsicHeight());
                        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                        // slot replaced here.
                        textView.setCompoundDrawables(xDrawable[0], xDrawable[1], drawableRight, xDrawable[3]);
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
