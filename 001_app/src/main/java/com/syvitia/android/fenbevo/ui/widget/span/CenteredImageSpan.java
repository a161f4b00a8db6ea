/*
 * Draws a drawable inline with text so that it sits vertically centred on the line instead of on
 * the baseline. getSize raises the line's font metrics around the drawable's height, and draw
 * translates the canvas so the drawable's bounds are centred between the line's top and bottom.
 */
package com.syvitia.android.fenbevo.ui.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Drawable b, int verticalAlignment) {
        super(b, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;
            // A quarter of the font height is how far the drawable is lifted above the baseline.
            // For example, font height 40 and drawable height 30 give centerY 10, d1 5 and d2 25,
            // so the line reserves 25 px above the baseline and 5 px below.
            int centerY = fontHeight / 4;

            int d1 = drHeight / 2 - centerY;
            int d2 = drHeight / 2 + centerY;
            fm.ascent = -d2;
            fm.top = fm.ascent;
            fm.bottom = d1;
            fm.descent = d1;
        }

        // The width is taken from bounds.right, which assumes bounds.left is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        // For example, top 0, bottom 50 and bounds bottom 30 give transY 10, leaving 10 px of
        // space above and below.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

}
