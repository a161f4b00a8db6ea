/*
 * A view that draws a stroked rectangle, inset by half the stroke width so the whole stroke stays
 * inside its bounds; setScale scales the width from a base of 6 px.
 */
package com.syvitia.app.framework.lm.ui.widget.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RectView extends View{

	private int color;
	private int defaultStrokeWidth = 6;
	private int strokeWidth = 6;
	private Paint paint = new Paint();
	/**
	 * getPaint returns this copy, which gets the initial style and later color changes but not
	 * scaled widths.
	 */
	private Paint paintCopy = new Paint();

	public RectView(Context context) {
		super(context);
		initPaint();
	}

	public RectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public RectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}
	
	public Paint getPaint() {
		return paintCopy;
	}
	
	public void setScale(float scale) {
		this.strokeWidth = (int)(defaultStrokeWidth * scale);
		paint.setStrokeWidth(strokeWidth);
		postInvalidate();
	}

	private void initPaint() {
		this.defaultStrokeWidth = 6;
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(this.defaultStrokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paintCopy.set(paint);
	}
	
	public void setColor(int c) {
		this.color = c;
		paint.setColor(c);
		paintCopy.setColor(c);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// For example, stroke 6 gives an inset of 3, and setScale(1.5) gives width 9 and an inset
		// of round(4.5), which is 5.
		int offset = Math.round(strokeWidth / 2f);
		//draw rect
        if (getWidth() != 0 
        		&& getHeight() != 0) 
        {
        	canvas.drawRect(offset, offset, getWidth() - offset, getHeight() - offset, paint);
        }
	}
}
