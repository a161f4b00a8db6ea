/*
 * Draws a wrapped drawable clipped to a rounded rectangle that covers its bounds. setBounds copies
 * the bounds into a float rectangle and passes them on to the wrapped drawable. draw paints that
 * drawable into an offscreen layer and masks it through a second layer composited with DST_IN. The
 * alpha and colour filter set on this drawable apply to the first layer as a whole.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.syvitia.android.pelvobex.R;

public class RoundDrawable extends Drawable {

	public RoundDrawable(Context context, int resId) {
		this(ContextCompat.getDrawable(context, resId), context.getResources().getDimensionPixelOffset(R.dimen.avatar_radius_corners));
	}

	public RoundDrawable(Drawable drawable, int cornerRadius) {
		// 待显示图片
		this.drawable = drawable;
		// 圆角半径
		this.cornerRadius = cornerRadius;
		// 抗锯齿画笔
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setAntiAlias(true);
		mPaint.setColor(Color.WHITE);
		mPaint.setStyle(Paint.Style.FILL);

	}

	public Drawable getDrawable() {
		return drawable;
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		this.bounds = new RectF(left, top, right, bottom);
		onSetBounds(left, top, right, bottom);
	}

	/**
	 * Runs after every setBounds and keeps the wrapped drawable's bounds equal to this drawable's.
	 */
	public void onSetBounds(int left, int top, int right, int bottom) {
		if (drawable != null) {
			drawable.setBounds(left, top, right, bottom);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Nothing is drawn until setBounds has run and a drawable is present.
		if(bounds != null && drawable != null) {

			int save1 = canvas.saveLayer(bounds, mPaint, Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			int alpha = mPaint.getAlpha();
			// The first layer was opened with the caller's alpha, so the content and the mask
			// inside it are drawn at full strength.
			mPaint.setAlpha(255);
			onDraw(canvas);
			mPaint.setXfermode(dstInXfermode);
			// This layer is composited back with DST_IN, which keeps the content below only where
			// the rounded rectangle drawn into it is opaque.
			int save2 = canvas.saveLayer(bounds, mPaint, Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			// Cleared so that the rounded rectangle itself is drawn normally into the second
			// layer.
			mPaint.setXfermode(null);
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, mPaint);
			mPaint.setAlpha(alpha);
			canvas.restoreToCount(save2);
			canvas.restoreToCount(save1);

		}
	}

	/**
	 * draw Drawable, subclass override this method to change draw behavior.
	 * @param canvas
	 */
	public void onDraw(Canvas canvas) {
		drawable.draw(canvas);
	}

	@Override
	public int getIntrinsicWidth() {
		return drawable.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
	}

	private Drawable drawable;
	private int cornerRadius;
	private RectF bounds;
	private Paint mPaint;
	private static PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

}
