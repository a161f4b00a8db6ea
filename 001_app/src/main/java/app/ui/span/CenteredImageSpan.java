/*
 * Image span that draws its drawable vertically centered within the line's top-to-bottom box.
 * getSize also rewrites the font metrics so the line's ascent and descent fit around the image's
 * height.
 */
package app.ui.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // With top 0, bottom 60 and a drawable 40 tall, transY = (60 - 0 - 40) / 2 + 0 = 10,
        // leaving 10 above and below.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fmPaintHeight = fmPaint.bottom - fmPaint.top;
            int fmDHeight = rect.bottom - rect.top;
            // Shifts the metrics up by a quarter of the text height: with a 40-tall image and text
            // height 32, ascent = -20 - 8 = -28 and descent = 20 - 8 = 12.
            int offset = fmPaintHeight / 4;
            fm.ascent = -(fmDHeight / 2) - offset;
            fm.top = fm.ascent;
            fm.descent = fmDHeight / 2 - offset;
            fm.bottom = fm.descent;
        }
        // The width comes from the drawable's right bound, which equals its width only when the
        // bounds start at 0.
        return rect.right;
    }
}
