/*
 * A clickable text span whose draw state sets an optional link colour and switches underlining on
 * or off. Its click handler is empty, so subclasses supply the behaviour.
 */
package com.syvitia.android.fenbevo.ui.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ColorClickableSpan extends ClickableSpan {
    public int mColor = 0;

    // If Underline show , default:true
    private boolean underlined = true;

    public ColorClickableSpan(int color) {
        mColor = color;
    }

    public ColorClickableSpan(int color, boolean underlined) {
        mColor = color;
        this.underlined = underlined;
    }

    public ColorClickableSpan(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Zero means no colour was given, so the paint keeps its own colour, and a colour value of
        // exactly 0 can never be applied.
        if (mColor != 0) {
            ds.setColor(mColor);
        }
        ds.setUnderlineText(underlined);
    }
}
