/*
 * Draws a one-pixel white outline just inside the edges of an ordinary image view, after the
 * image, unless noStroke is set or the view has no size. The Paint is static and shared by all
 * instances, so each constructor reapplies the same colour, width and style.
 */
package com.syvitia.app.framework.lm.ui.widget.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class StrokeImageView extends ImageView {
    
    private static Paint paint = new Paint();
    public boolean noStroke = false;
    
    public StrokeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
    }

    public StrokeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
    }

    public StrokeImageView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(noStroke || getWidth() == 0 || getHeight() == 0) return;
        // Running from 1 to size minus 1 keeps the 1-pixel stroke inside the view bounds.
        canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, paint);
    }

}
