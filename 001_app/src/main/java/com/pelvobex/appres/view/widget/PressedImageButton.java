/*
 * Darkens an image button with a color filter while it is pressed or focused, and optionally while
 * it is selected or disabled. All instances share the static filter. setTint applies whatever
 * filter is current at that moment, so a new filter reaches a button only on its next state
 * change. Pressing and focus always tint, while the two flags decide whether selection and
 * disabling do.
 */
package com.pelvobex.appres.view.widget;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import core.app.res.ColorRes;
import app.skin.callback.SkinViewFactory;
import core.lib.theme.base.manager.ImageLoader2;

public class PressedImageButton extends AppCompatImageView {
    /**
     * Static, so every instance shares one filter. It is replaced whenever an instance is built
     * with a SkinViewFactory context, and on each skin change. The default alpha of 0x33 (51/255) gives
     * about a 20% black overlay.
     */
    public static ColorFilter pressedFilter = new PorterDuffColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
    /**
     * When true, setSelected tints on selection and clears the filter on deselection.
     */
    public boolean tintOnSelect = false;
    public boolean tintOnDisabled = false;

    public PressedImageButton(Context context) {
        super(context);
        this.init(context);
    }

    public PressedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PressedImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    /**
     * Only a SkinViewFactory context switches the shared filter to skin color c3. Each such
     * instance registers its own skin-change listener, so on every skin change the filter is
     * rebuilt once per registered listener.
     */
    public final void init(Context context) {
        if (context instanceof SkinViewFactory) {
            pressedFilter = new PorterDuffColorFilter(ImageLoader2.getInstance().getColor(ColorRes.c3), PorterDuff.Mode.SRC_ATOP);

            ImageLoader2.getInstance().addOnSkinChangedListener(() -> pressedFilter = new PorterDuffColorFilter(ImageLoader2.getInstance().getColor(ColorRes.c3), PorterDuff.Mode.SRC_ATOP));
        }
    }

    private void setTint(boolean tint) {

        // Each call sets or clears the filter outright, so the latest state change wins. For
        // example, releasing a press clears the tint even while a button with tintOnSelect is
        // still selected.
        setColorFilter(tint ? pressedFilter : null);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setTint(gainFocus);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Without tintOnDisabled, enabling or disabling leaves the filter as it is.
        if (tintOnDisabled) {
            setTint(!enabled);
        }
    }

    @Override
    public void setPressed(boolean b) {
        super.setPressed(b);
        setTint(b);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (tintOnSelect) {
            setTint(selected);
        }
    }

    public void setTintDisabled(boolean tint) {
        tintOnDisabled = tint;
    }

    public void setTintSelected(boolean tintOnSelect) {
        this.tintOnSelect = tintOnSelect;
    }
}
