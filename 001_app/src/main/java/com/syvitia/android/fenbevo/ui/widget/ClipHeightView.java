/*
 * An ImageView whose drawing is replaced by horizontal 2dp lines every 7dp, counted from the
 * bottom up. The lower share of lines, set by clipRate, uses the main color and the rest use the
 * light color.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.syvitia.util2.ScreenUtil;

public class ClipHeightView extends ImageView {
    public Paint paint = new Paint();
    public Paint lightPaint = new Paint();
    public int lineSpacing;
    public float clipRate;

    public ClipHeightView(Context context) {
        super(context);
        initPaints();
    }

    public ClipHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ClipHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        paint.setColor(getResources().getColor(R.color.notice_volumn));
        paint.setStrokeWidth(ScreenUtil.dpToPx(2.0f));
        lightPaint.setColor(getResources().getColor(R.color.notice_volumn_light));
        lightPaint.setStrokeWidth(ScreenUtil.dpToPx(2.0f));
        lineSpacing = ScreenUtil.dpToPx(7.0f);
    }

    /**
     * Set clipRate to 1.0f makes the view to be fully filled(without clip area)
     * @param clipRate
     */
    public void setClipRate(float clipRate) {
        // Values above 1 are capped at 1, and postInvalidate lets this be called from any thread.
        this.clipRate = clipRate > 1 ? 1 : clipRate;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, height 70px with 7px spacing gives 10 lines. clipRate 0.45 makes (int) 31.5
        // = 31, and 31 / 7 gives 4 bright lines.
        int lines = getHeight() / lineSpacing;
        int bright = (int) (getHeight() * clipRate) / lineSpacing;

        for (int i = 0; i < bright; i++) {
            // Line i sits at height - spacing*i - spacing/2, so index 0 is the bottom line.
            canvas.drawLine(0.0f, getHeight() - lineSpacing * i - lineSpacing / 2, getWidth(), getHeight() - lineSpacing * i - lineSpacing / 2, paint);
        }
        for (int i = bright; i < lines; i++) {
            canvas.drawLine(0.0f, getHeight() - lineSpacing * i - lineSpacing / 2, getWidth(), getHeight() - lineSpacing * i - lineSpacing / 2, lightPaint);
        }
    }
}
