/*
 * Draws translucent water with a sine-wave surface, clipped to a circle, a square or the view's
 * bitmap background. buildWaveShader runs whenever the size becomes non-zero. It bakes one wave
 * period across the view width into a bitmap, with default amplitude and water level. That bitmap
 * becomes a shader that repeats horizontally. onDraw does not redraw the wave. It scales and
 * shifts the shader using the ratio fields, so callers can animate the water through the setters.
 * Nothing is drawn until setShowWave(true) has been called and the shader has been built.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.syvitia.app.framework.util.ViewUtil;

public class WaveView extends View {
    public static  final int  DEFAULT_WAVE_COLOR = Color.parseColor("#28FFFFFF");
    public static  final int  DEFAULT_BACK_COLOR = Color.parseColor("#3CFFFFFF");
    public static  final ShapeType DEFAULT_SHAPE = ShapeType.CIRCLE;

    private final String      TAG             = "WaveView";

    /**
     * The amplitude is a fraction of the view height. The baked bitmap uses 0.05, so the default
     * ratio means no vertical scaling.
     */
    private float             amplitudeRatio  = 0.05f;
    /** 波长，默认1 **/
    private float             waveLengthRatio = 1.0f;

    /**
     * Water level as a fraction of the height. The baked surface sits at 0.5, and the difference
     * becomes a vertical shift.
     */
    private float             waterLevelRatio = 0.5f;

    /**
     * Horizontal shift as a fraction of the width. Because the shader repeats, a shift of 1.0
     * looks the same as 0.
     */
    private float             waveShiftRatio  = 0f;

    private boolean           showWave;

    public int                waveColor       = DEFAULT_WAVE_COLOR;

    public BitmapShader       waveShader;

    private double            angularFrequency;

    private float             amplitude;

    private float             waterLevel;

    private float             viewWidth;

    private Paint             wavePaint;

    private Matrix            shaderMatrix;

    private ShapeType         shapeType       = DEFAULT_SHAPE;

    private static PorterDuffXfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public static enum ShapeType{
        CIRCLE,

        SQUARE,
        
        BACKGROUND
    }

    public Paint              borderPaint;

    /** 普通构造函数 **/
    public WaveView(Context context) {
        super(context);
        init();
    }

    /**
     * 从xml布局文件构造函数
     */
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 自定义样式构造函数
     */
    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    
    private void init(){
        shaderMatrix = new Matrix();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        ViewUtil.setHardwareLayer(this, false);
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        // These setters redraw only on a real change. setWaveLengthRatio and setShowWave do not
        // invalidate, so their effect waits for the next redraw.
        if (this.waveShiftRatio != waveShiftRatio) {
            this.waveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public float getWaterLevelRatio() {
        return waterLevelRatio;
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (this.waterLevelRatio != waterLevelRatio) {
            this.waterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        if (this.amplitudeRatio != amplitudeRatio) {
            this.amplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public float getWaveLengthRatio() {
        return waveLengthRatio;
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero width or height, so a zero-sized view builds no
        // shader.
        if (w > 0 && h > 0) {
            buildWaveShader();
        }
    }

    public final void buildWaveShader() {

        // 2π divided by the width puts exactly one period across the view. Example: width 200 and
        // height 100 give x=50 → sin(π/2)=1 → surface y = 50+5 = 55.
        angularFrequency = 2 * Math.PI / getWidth();
        amplitude = getHeight() * 0.05f;// 振幅
        waterLevel = getHeight() * 0.5f;// 基准值
        viewWidth = getWidth();

        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);// 创建一个与该View相同大小的缓存区
        Canvas canvas = new Canvas(bitmap);
        Paint wavePaint = new Paint();
        wavePaint.setStrokeWidth(2);
        wavePaint.setAntiAlias(true);

        // 绘制波形
        final int endX = getWidth() + 1;
        final int endY = getHeight() + 1;
        wavePaint.setColor(waveColor);
        // endX and endY extend one pixel past the view, so the last column and the bottom row are
        // filled.
        for (int beginX = 0; beginX < endX; beginX++) {
            double wx = beginX * angularFrequency;
            float beginY = (float) (waterLevel + amplitude * Math.sin(wx));
            // Each vertical line runs from the wave surface to the bottom, filling the water below
            // the curve.
            canvas.drawLine(beginX, beginY, beginX, endY, wavePaint);
        }
        // REPEAT across the width lets shifts tile without gaps. CLAMP stretches the edge rows
        // vertically.
        waveShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
        // The local paint shadows the field. The bitmap is drawn with the local paint, and the
        // shader goes to the field used by onDraw.
        this.wavePaint.setShader(waveShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Example of the matrix set below: height 100 and waterLevelRatio 0.3 give a translation
        // of (0.5-0.3)*100 = 20 px down, moving the surface from y=50 to y=70. An amplitudeRatio
        // of 0.1 scales y by 2 about the baked level, doubling the amplitude from 5 to 10.
        if (showWave && waveShader != null) {

            // modify paint shader according to
            // showWave state
            if (wavePaint.getShader() == null) {
                // The BACKGROUND case and the hidden state both clear the shader, so it is
                // reattached here on every visible frame.
                wavePaint.setShader(waveShader);
            }

            // sacle shader according to waveLengthRatio and amplitudeRatio
            // this decides the size(mainly the amplitude) of wave shader
            // inside the circle
            shaderMatrix.setScale(waveLengthRatio / 1.0f, amplitudeRatio / 0.05f, 0, waterLevel);
            // translate shader according to waveShiftRatio and waterLevelRatio
            // this decides the start position(mainly the y position) of wave
            // shader inside the circle
            shaderMatrix.postTranslate(waveShiftRatio * getWidth(), (0.5f - waterLevelRatio) * getHeight());

            // assign matrix to invalidate the shader
            waveShader.setLocalMatrix(shaderMatrix);

            // borderPaint is public and may be left null, which means no border and no inset.
            float borderWidth = borderPaint == null ? 0 : borderPaint.getStrokeWidth();
            switch (shapeType) {
                case BACKGROUND:{
                    // This case requires a background whose drawable is a BitmapDrawable, because
                    // it is cast below to take the bitmap.
                    Drawable background = getBackground();
                    Rect bounds = background.getBounds();
                    wavePaint.setXfermode(null);
                    canvas.drawRect(bounds, wavePaint);
                    
                    // DST_IN keeps the wave pixels only where the background bitmap is opaque, so
                    // the wave takes the background's shape.
                    wavePaint.setXfermode(DST_IN_XFERMODE);
                    wavePaint.setShader(null);
                    canvas.drawBitmap(((BitmapDrawable)background).getBitmap(), bounds, bounds, wavePaint);
                    wavePaint.setXfermode(null);
                    break;
                }   
                case CIRCLE:{
                    if (borderWidth > 0) {
                        // The border circle is inset by half its stroke plus one pixel, so the
                        // stroke stays inside the view.
                        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (getWidth() - borderWidth) / 2f - 1f,
                                borderPaint);
                    }
                   
                    // The water circle is inset by the full border width, so it sits inside the
                    // border ring.
                    float radius = getWidth() / 2f - borderWidth;
                    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, wavePaint);
                    break;
                }
                case SQUARE:{
                    if (borderWidth > 0) {
                        canvas.drawRect(borderWidth / 2f, borderWidth / 2f, getWidth() - borderWidth / 2f - 0.5f,
                                getHeight() - borderWidth / 2f - 0.5f, borderPaint);
                    }
                    // The water square is inset by the full border width on every side.
                    canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth, wavePaint);
                    break;
                }
            }
           
        } else {
            // Clearing the shader here is why it has to be reattached when the wave is shown
            // again.
            wavePaint.setShader(null);
        }
    }

}
