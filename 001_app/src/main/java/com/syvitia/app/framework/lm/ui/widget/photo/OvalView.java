/*
 * Draws an outlined oval inset from the view's edges; the color and stroke-width setters change
 * the shared Paint that the next draw uses.
 */
package com.syvitia.app.framework.lm.ui.widget.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class OvalView extends View {

	public int strokeWidth = 6;
	public int color;
	public Paint paint = new Paint();

	public OvalView(Context context) {
		super(context);
		initPaint();
	}

	public OvalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public OvalView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	/**
	 * A stroke width of 6 matches the strokeWidth field's default, so the inset and the painted
	 * line agree until setStrokeWidth changes both.
	 */
	public final void initPaint() {
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(6.0f);
		paint.setStyle(Paint.Style.STROKE);
	}

	public Paint getPaint() {
		return paint;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}

		// The inset equals the stroke width on each side: a 100x60 view with width 6 gives an oval
		// from (6,6) to (94,54).
		Rect rect = new Rect();
		rect.left = strokeWidth;
		rect.top = strokeWidth;
		rect.right = getWidth() - strokeWidth;
		rect.bottom = getHeight() - strokeWidth;
		canvas.drawOval(new RectF(rect), paint);
	}

	public void setColor(int color) {
		this.color = color;
		paint.setColor(color);
	}

	/**
	 * Also sets the inset used by onDraw.
	 */
	public void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		paint.setStrokeWidth(strokeWidth);
	}
}
