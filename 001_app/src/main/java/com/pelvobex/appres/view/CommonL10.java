/*
 * A single-line text view that applies shared spacing, size and colour as soon as it is
 * constructed. Its colour goes through the skin system when a skin item can be made for it, and
 * otherwise is a fixed resource colour. It then registers a listener with the ImageLoader2
 * singleton so the view stays connected to skin changes.
 */
package com.pelvobex.appres.view;

import android.support.v4.view.ViewCompat;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import newskin.attr.SkinItem;
import core.lib.theme.base.manager.ImageLoader2;
import core.app.res.ColorRes;
import app.resource.ids.DimenRes;
import app.skin.SkinUtils;
import core.ui.res.listener.ViewSkinListener;

public class CommonL10 extends AppCompatTextView {
    public CommonL10(Context context) {
        super(context);
        init();
    }

    public CommonL10(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonL10(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // 设置四周间距
        int leftRight = getResources().getDimensionPixelOffset(DimenRes.common_left_right_margin);
        int topBottom = getResources().getDimensionPixelOffset(DimenRes.common_top_bottom_margin);
        // Relative padding, so the horizontal margin follows start and end in right-to-left
        // layouts.
        ViewCompat.setPaddingRelative(this, leftRight, topBottom, leftRight, topBottom);

         // getDimension already returns pixels, so the unit must be PX; a scaled unit would
         // convert the value a second time.
         setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(DimenRes.common_txt_size_12));

        // May be null, which is why the colour below has two paths.
        SkinItem likeIndicator = SkinUtils.skinView(this,
                SkinUtils.asSkinContext(getContext()));

        // With a skin item, the colour is bound to the skin; without one, the resource colour is
        // applied once and is not skinned.
        if (likeIndicator != null) {
            SkinUtils.setTextColorSkin(likeIndicator,ColorRes.t1);
        } else {
            setTextColor(getResources().getColor(ColorRes.t1));
        }
        // The listener receives this view and the skin item, which can be null when skinning was
        // not set up.
        ImageLoader2.getInstance().addListener(new ViewSkinListener(this, likeIndicator));
    }

}
