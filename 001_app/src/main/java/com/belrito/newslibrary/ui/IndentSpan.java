/*
 * Replacement span that draws its text shifted right by indent pixels and reports a width widened
 * by the same amount, so the text after it moves over as well.
 */
package com.belrito.newslibrary.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class IndentSpan extends ReplacementSpan {

    private int indent;

    public IndentSpan(int indent) {
        this.indent = indent;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(charSequence, start, end, x + indent, y, paint);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        // Example: text measuring 50.4 px with indent 20 gives round(70.4) = 70.
        return Math.round(paint.measureText(charSequence, start, end) + indent);
    }

}
