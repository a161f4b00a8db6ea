/*
 * ImageView that sets PressedDrawable's shared color filter on itself while pressed or focused,
 * and optionally while selected or while disabled. Each state setter calls setTint with its own
 * new value, so the filter follows whichever state changed last rather than a combination:
 * releasing a press clears the tint even if the view still has focus.
 */
package com.syvitia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PressedImageButton extends ImageView {

    private boolean tintSelected = false;
    private boolean tintDisabled = false;


    public PressedImageButton(Context context) {
        super(context);
    }

    public PressedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * selected 同样是按下效果
     */
    public void setTintSelected(boolean tintSelected) {
        this.tintSelected = tintSelected;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setTint(gainFocus);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setTint(pressed);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (tintSelected) {
            setTint(selected);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (tintDisabled) {
            // Inverted, so the tint is on while the view is disabled.
            setTint(!enabled);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
    }


    /**
     * ImageView.setColorFilter tints only the image content, not the background.
     */
    private void setTint(boolean on) {
        setColorFilter(on ? PressedDrawable.tintFilter : null);
    }

    /**
     * Like tintSelected, this takes effect only at the next setEnabled call.
     */
    public void setTintDisabled(boolean tintDisabled) {
        this.tintDisabled = tintDisabled;
    }
}
