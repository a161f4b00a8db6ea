/*
 * Custom view that draws one bitmap on every Star's square, in two alternating groups.
 * Even-indexed stars are scaled by 1 - starScale with alpha 255 - starAlpha, and odd-indexed stars
 * by starScale with alpha starAlpha, each about the star's center. For example, starScale 0.3 and
 * starAlpha 200 give 0.7 scale and alpha 55 for even stars, and 0.3 scale and alpha 200 for odd
 * stars. Each setter calls postInvalidate, so animating these values makes the two groups pulse in
 * opposite phase. Nothing is drawn until bitmap is set, and paint must be non-null whenever bitmap
 * is.
 */
package com.syvitia.app.framework.lm.ui.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ShiningStar extends View {

    /**
     * Read on every draw; edits show only after the next invalidate.
     */
    public List<Star> stars = new ArrayList<Star>();
    public Bitmap bitmap = null;
    public Paint paint = null;
    // 星星的缩放比例
    protected float starScale = 1f;
    // 星星的透明度
    protected float starAlpha = 255;

    public ShiningStar(Context context) {
        super(context);
    }

    public ShiningStar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShiningStar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画出星星
        if (bitmap != null) {
            boolean b = false;
            for (int i = 0; i < stars.size(); i++) {
                canvas.save();
                // The bitmap is stretched into a size-by-size square at x, y; scaling about its
                // center keeps each star in place while it shrinks.
                Rect rect = new Rect(stars.get(i).x, stars.get(i).y, stars.get(i).x
                        + stars.get(i).size, stars.get(i).y + stars.get(i).size);
                if (b) {
                    // size / 2 is integer division, so an odd size puts the center half a pixel up
                    // and to the left.
                    canvas.scale(starScale, starScale, stars.get(i).x + stars.get(i).size / 2,
                            stars.get(i).y + stars.get(i).size / 2);
                    // Paint alpha runs from 0 to 255, and the float is truncated.
                    paint.setAlpha((int) starAlpha);
                } else {
                    canvas.scale(1 - starScale, 1 - starScale,
                            stars.get(i).x + stars.get(i).size / 2,
                            stars.get(i).y + stars.get(i).size / 2);
                    paint.setAlpha((int) (255 - starAlpha));
                }
                b = !b;
                canvas.drawBitmap(bitmap, null, rect, paint);
                // restore undoes this star's scale, so the next star starts from the original
                // matrix.
                canvas.restore();
            }
        }
    }

    /**
     * 星星对象类
     */
    public final class Star {
        public int x;
        public int y;
        public int size;

    }

    public float getStarScale() {
        return starScale;
    }

    public void setStarScale(float starScale) {
        this.starScale = starScale;
        // postInvalidate lets this setter be called off the UI thread, for example by an animator.
        this.postInvalidate();
    }

    public float getStarAlpha() {
        return starAlpha;
    }

    public void setStarAlpha(float starAlpha) {
        this.starAlpha = starAlpha;
        this.postInvalidate();
    }
}
