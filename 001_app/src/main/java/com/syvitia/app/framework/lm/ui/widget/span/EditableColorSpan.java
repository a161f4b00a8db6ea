/*
 * Foreground color span that draws with a mutable color field instead of the color fixed at
 * construction, so setColor changes what later draws use.
 */
package com.syvitia.app.framework.lm.ui.widget.span;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * Foreground color span whose color can be changed after creation.
 */
public class EditableColorSpan extends ForegroundColorSpan {

    public int color;

    public EditableColorSpan(int color) {
        super(color);
        this.color = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getForegroundColor() {
        return color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The color is written after the parent's own fields, so a reader must consume those
        // first.
        dest.writeInt(color);
    }
}
