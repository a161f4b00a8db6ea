/*
 * Draws a pill-shaped rounded rectangle in a background colour. When flashVisible is set, it draws
 * the same shape again, filled with the resource bitmap and shifted sideways by offsetX. An
 * endlessly reversing ValueAnimator drives offsetX and invalidates the drawable on each frame. The
 * shift range comes from setBounds, so start() before bounds are known only sets pendingStart, and
 * setBounds then starts the animation. setVisible pauses the animation when hidden and resumes it
 * when shown again.
 */
package com.syvitia.app.live.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.animation.ValueAnimator;

public class LiveFlashDrawable extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    private final BitmapDrawable sourceDrawable;
    private boolean        flashVisible      = true;
    private final Resources      mResources;
    private RectF                bounds            = new RectF();
    private boolean              pendingStart      = false;
    private Paint                mPaint;
    private Matrix               mMatrix           = new Matrix();
    private int                  cornerRadius;
    
    private BitmapShader shader;

	private int shiftMax;

	private int shiftMin;
	private ValueAnimator animator;
	private float offsetX;
	
	
    

    public LiveFlashDrawable(Context context, int resid) {
        mResources = context.getResources();
        // The resource must decode to a BitmapDrawable, because its Bitmap feeds the shader.
        sourceDrawable = (BitmapDrawable) mResources.getDrawable(resid);
        // This is a provisional radius that setBounds replaces with half the real height.
        cornerRadius = Math.round(sourceDrawable.getIntrinsicHeight() / 2.0f);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    
    public void setBackgroundColor(int color){
    	// A colour of 0 (fully transparent) is turned into opaque white.
    	if (color == 0){
    		color = 0xffffffff;
    	}
    	mPaint.setColor(color);
    }
    
    public void setBackgroundColorId(int colorId){
    	int color = mResources.getColor(colorId);
    	setBackgroundColor(color);
    }
    
    
    public void setFlashVisible(boolean r) {
        this.flashVisible = r;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        int height = bottom - top;
        int width = sourceDrawable.getIntrinsicWidth();
        int sourceHeight = sourceDrawable.getIntrinsicHeight();

        // The source width is scaled to the bounds height. Example: a 40x20 source in bounds 60
        // high gives width 120, corner radius 30 and a shift range of -120..120.
        width = Math.round(width / (float) sourceHeight * height);

        cornerRadius = height / 2;

        bounds.set(getBounds());
        setupShaderBound();

        shiftMin = -width;
        shiftMax = width;

        // A start requested before bounds existed begins here. An already running animator just
        // takes the new range.
        if (pendingStart) {
            start();
        } else if (isRunning()) {
            animator.setFloatValues(shiftMin, shiftMax);
        }
    }

    @Override
    public void start() {
        if (!isRunning()) {
            // Both limits are still 0 until setBounds computes a non-zero width, so starting is
            // deferred.
            if (shiftMin == 0 && shiftMax == 0) {
                pendingStart = true;
            } else {
                pendingStart = false;
                startAnimation();
            }
        }
    }

    @Override
    public void stop() {
        // Dropping the animator means setVisible(true) will not restart it. interStop keeps the
        // animator so that a visibility change can resume it.
        interStop();
        animator = null;
    }

    private void interStop() {
        pendingStart = false;
        if (isRunning()) {
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    private void setupShaderBound() {
        if (shader != null) {
            Bitmap b = sourceDrawable.getBitmap();
            // Taking the larger ratio makes the bitmap cover the bounds in both directions.
            // Example: a 40x20 bitmap in 120x60 bounds gives max(3, 3) = 3.
            float scale = Math.max(bounds.width() / (float) b.getWidth(), bounds.height()
                    / (float) b.getHeight());
            // setScale resets the matrix, which is why draw calls this before each postTranslate;
            // otherwise the offsets would add up from frame to frame.
            mMatrix.setScale(scale, scale);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, mPaint);
        if (flashVisible) {
            // The shader is created lazily on the first draw that shows the flash.
            if (shader == null) {
                Bitmap b = sourceDrawable.getBitmap();
                shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

                setupShaderBound();
            }

            setupShaderBound();
            mMatrix.postTranslate(offsetX, 0);
            shader.setLocalMatrix(mMatrix);
            mPaint.setShader(shader);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, mPaint);
            // The shader is cleared so the background rectangle in the next frame is drawn in
            // plain colour.
            mPaint.setShader(null);
        }
    }
    
    /**
     * Each sweep lasts 3000 ms, and REVERSE with INFINITE repeat makes it swing back and forth
     * until it is ended.
     */
    private void startAnimation() {
        animator = ValueAnimator.ofFloat(shiftMin, shiftMax);
        animator.addUpdateListener(this);
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }


	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// A hidden drawable keeps tracking the offset but does not request redraws.
		offsetX = (Float) animation.getAnimatedValue();
		if(this.isVisible()){
			invalidateSelf();
		}
		
	}
	
	
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		if(visible){
			// The animation resumes only if start() created an animator and stop() has not cleared
			// it. Because interStop ended it, start() builds a new animator.
			if(animator != null){
				start();
			}
		}else{
			interStop();
		}
		
		return super.setVisible(visible, restart);
	}
	
    
 
}
