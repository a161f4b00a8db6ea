/*
 * Wraps a drawable in a TintDrawable and sets a fixed color filter while its state includes
 * pressed or focused, or selected when tintSelected is on, and clears the filter otherwise.
 */
package com.syvitia.widget;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * 按钮图像按下改变Tint图像处理
 */
public class PressedDrawable extends TintDrawable {

    /**
     * Shared by every instance and by PressedImageButton. SRC_ATOP draws the color only over the
     * image's non-transparent pixels.
     */
    static ColorFilter tintFilter = new PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);

    /**
     * Null input gives null instead of a wrapper.
     */
    public static Drawable get(Drawable drawable) {
        return drawable != null ? new PressedDrawable(drawable) : null;
    }

    /**
     * Read only at the next state change, so changing it does not re-tint until then.
     */
    private boolean tintSelected = false;

    public PressedDrawable(Drawable drawable) {
        super(drawable);
    }

    /**
     * selected 同样是按下效果
     */
    public void setTintSelected(boolean tintSelected) {
        this.tintSelected = tintSelected;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        if (drawable != null) {
            boolean flag = false;
            if (stateSet != null) {
                for (int i = 0; i < stateSet.length; i++) {
                    if (stateSet[i] == android.R.attr.state_pressed
                            || tintSelected && stateSet[i] == android.R.attr.state_selected
                            || stateSet[i] == android.R.attr.state_focused) {
                        flag = true;
                        break;
                    }
                }
            }
            // Returning true reports that the drawable changed and needs redrawing. When no tint
            // applies and none is set, the superclass decides.
            if (flag) {
                setColorTint(tintFilter);
                return true;
            }
            if (getColorTint() != null) {
                setColorTint(null);
                return true;
            }
        }
        return super.onStateChange(stateSet);
    }

}
