/*
 * An ImageView for card art that starts with a loading placeholder and loads its picture through
 * Universal Image Loader. The cardState flag chooses the color filter. When it is false the image
 * is shown mostly desaturated. When it is true the image is unfiltered and a press darkens it.
 * setCardState and setPressed both write the same single color filter, so the press tint only
 * appears while the state is true.
 */
package com.syvitia.android.fenbevo.ui.card.view;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.image.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CardImageView extends ImageView {
    private boolean cardState;

    public CardImageView(Context context) {
        super(context);
        init();
    }

    public CardImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setImageResource(R.drawable.ic_card_loading);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * The gray filter is built once per view, on first use, and reused after that.
     */
    public void setCardState(boolean cardState) {
        this.cardState = cardState;
        if (!cardState) {
            if (grayFilter == null) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0.12f);
                grayFilter = new ColorMatrixColorFilter(cm);
            }
            setColorFilter(grayFilter);
        } else {
            setColorFilter(null);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setTint(pressed);
    }

    /**
     * Shared by all instances. It draws translucent black (alpha 0x33) with SRC_ATOP, so only the
     * image's own pixels darken.
     */
    private static ColorFilter tintFilter = new PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
    private ColorMatrixColorFilter grayFilter;
    private void setTint(boolean isPressed) {
        // While the state is false the gray filter stays in place and presses change nothing.
        if (cardState) {
            setColorFilter(isPressed ? tintFilter : null);
        }
    }

    public void setCardImage(String path) {
        ImageLoader.getInstance().displayImage(path, this, ImageOptions.create(true, R.drawable.ic_card_loading));
    }
}
