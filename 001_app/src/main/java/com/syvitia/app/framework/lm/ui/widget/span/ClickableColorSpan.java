/*
 * Styles a clickable text span whose click does nothing. The colour is applied only when non-zero,
 * and the underline follows the flag.
 */
package com.syvitia.app.framework.lm.ui.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableColorSpan extends ClickableSpan {
    
    public int mColor;
    private boolean underlined = true;

    public ClickableColorSpan(boolean isUnderLined) {
        this.underlined = isUnderLined;
    }
    
    public ClickableColorSpan(int color, boolean isUnderLined) {
        this.mColor = color;
        this.underlined = isUnderLined;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A colour of 0 keeps the text paint's own colour, so a fully transparent 0 cannot be
        // chosen.
        if (mColor != 0 ) {
            ds.setColor(mColor);
        }
        ds.setUnderlineText(underlined);
    }
}
