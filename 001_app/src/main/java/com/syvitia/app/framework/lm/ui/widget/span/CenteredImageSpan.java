/*
 * Draws an image span centred vertically within its line. It does this by adjusting the font
 * metrics to fit the drawable's height and translating the drawable to the middle of the line box
 * when drawn.
 */
package com.syvitia.app.framework.lm.ui.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** 
*  ImageSpan that centers its drawable vertically on the text line.
*/
public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
    
    public CenteredImageSpan(Drawable b, int verticalAlignmentBaseline) {
        super(b, ALIGN_BASELINE);
    }

	@Override
    public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();

        int drHeight = b.getBounds().bottom;
        // Centres the drawable in the line box. With top 0, bottom 40 and a drawable 30 high, it
        // is moved down 5.
        int transY = top + (bottom - top - drHeight) / 2;

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
