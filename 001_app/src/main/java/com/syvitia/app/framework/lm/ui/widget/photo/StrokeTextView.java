/*
 * Draws the text field through a scale-and-translate matrix, then a white 2 dp border inside the
 * view edges; setText, setTextSize and onSizeChanged each trigger a redraw. The scale maps the
 * content's inner size (contentWidth or contentHeight minus dp32) onto the view's inner size.
 * getCurrentDrawMatrix rebuilds that same matrix for callers.
 */
package com.syvitia.app.framework.lm.ui.widget.photo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.syvitia.util2.ScreenUtil;

public class StrokeTextView extends FrameLayout {

    private Paint paint = new Paint();

    /**
     * Supplied by callers and used only as the divisors' base in both matrix builders.
     */
    public int contentWidth;
    public int contentHeight;
    public int dp32;
    public int padding;
    public boolean noStroke = false;
    public String text;
    public Paint textPaint;
    public int insetStart;
    public int insetEnd;

    public StrokeTextView(Context context) {
        super(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        padding = ScreenUtil.dpToPx(16);
        dp32 = ScreenUtil.dpToPx(32);
        insetStart = ScreenUtil.dpToPx(1);
        insetEnd = ScreenUtil.dpToPx(2);
        
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(ScreenUtil.dpToPx(2));
        paint.setStyle(Paint.Style.STROKE);
        
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtil.dpToPx(25));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public void setTextSize(int size) {
        textPaint.setTextSize(size);
        postInvalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0)
            return;
        if(text != null && textPaint != null) {
            Matrix matrix = new Matrix();
            // For example, with dp32 at 96 px, contentWidth 400, and view width 704, the x scale
            // is (704-96)/(400-96) = 2.
            matrix.setScale((float)(getWidth() - dp32) / (contentWidth - dp32), (float)(getHeight() - dp32)/(contentHeight - dp32));
            // Applied after the scale, so padding is not scaled.
            matrix.postTranslate(padding, padding);
            canvas.save();
            canvas.concat(matrix);
            // Drawing at y = -ascent puts the top of the text at the matrix origin rather than its
            // baseline.
            canvas.drawText(text, 0, -textPaint.getFontMetrics().ascent , textPaint);
            canvas.restore();
        }
        // The border is drawn last, over the text, and is inset 1 dp at the top and left and 2 dp
        // at the right and bottom.
        canvas.drawRect(insetStart, insetStart, getWidth() - insetEnd, getHeight() - insetEnd, paint);
    }
    
    public Matrix getCurrentDrawMatrix() {
        Matrix matrix = new Matrix();
        matrix.setScale((float)(getWidth() - dp32) / (contentWidth - dp32), (float)(getHeight() - dp32)/(contentHeight - dp32));
        matrix.postTranslate(padding, padding);
        return matrix;
    }
}
