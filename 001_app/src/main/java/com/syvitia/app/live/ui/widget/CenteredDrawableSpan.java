/*
 * Draws a drawable centred vertically on the line's text instead of sitting on the baseline. It
 * does this by moving the canvas to the computed offset before drawing.
 */
package com.syvitia.app.live.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredDrawableSpan extends ImageSpan{
	public CenteredDrawableSpan(Drawable d) {
		super(d);
	}
	
	@Override
	public final void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable drawable = getDrawable();
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		// center the drawable vertically between the text's ascent and descent
		int transY = (fm.descent + y + y);
		// Example: baseline y=100, ascent -30, descent 10 and a drawable 20 high give
		// (10+200-30)/2-10 = 80, so the drawable covers 80..100 around the text midpoint 90.
		transY = (fm.ascent + transY) / 2 - drawable.getBounds().height() / 2;
		// Save and restore keep the translation from shifting whatever the canvas draws after this
		// span.
		canvas.save();
		canvas.translate(x, transY);
		drawable.draw(canvas);
		canvas.restore();
	}
}
