/*
 * Floats reward icons upward along random curves, one icon per playAnimation call. The constructor
 * loads four icon drawables and one set of layout params sized from the first. onSizeChanged
 * records the view size that every path depends on. Each call adds an ImageView at the bottom
 * centre and drives it with a ValueAnimator whose BezierPointEvaluator yields positions.
 * FlowPositionUpdateListener moves and fades the icon, and RemoveViewOnEndListener removes it at
 * the end.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.syvitia.android.pelvobex.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlowLikeView extends FrameLayout {

	public List<Drawable> drawables = new ArrayList<Drawable>();
	/**
	 * One params object, anchored at the bottom centre, shared by every added icon until the
	 * animator sets X and Y.
	 */
	public FrameLayout.LayoutParams layoutParams;
	public Random mRandom;
	public int viewWidth;
	public int viewHeight;
	public int iconWidth;
	private int iconHeight;

	public FlowLikeView(Context context) {
		this(context, null);
	}

	public FlowLikeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLikeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		drawables.add(generateDrawable(R.drawable.reward_points_icon1));
		drawables.add(generateDrawable(R.drawable.reward_points_icon2));
		drawables.add(generateDrawable(R.drawable.reward_points_icon3));
		drawables.add(generateDrawable(R.drawable.reward_points_icon4));
		// Every icon's box is sized from the first drawable, so all four are drawn in the same
		// size.
		iconWidth = drawables.get(0).getIntrinsicWidth();
		iconHeight = drawables.get(0).getIntrinsicHeight();
		layoutParams = new FrameLayout.LayoutParams(iconWidth, iconHeight);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

		mRandom = new Random();

	}

	private Drawable generateDrawable(int resID) {
		return ContextCompat.getDrawable(getContext(), resID);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	/**
	 * x lies between the centre minus 99 and the centre; y is anywhere in [0, viewHeight), which
	 * needs a positive height. Example: a width of 400 gives x in 101..200.
	 */
	public final PointF generateCTRLPointF(int position) {
		PointF pointF = new PointF();
		pointF.x = viewWidth / 2 - mRandom.nextInt(100);
		pointF.y = mRandom.nextInt(viewHeight);
		return pointF;
	}

	/**
	 * Quadratic Bezier evaluator using the given control point.
	 */
	public final class BezierPointEvaluator implements TypeEvaluator {

		private PointF controlPoint;
		private PointF endPoint;

		public BezierPointEvaluator(PointF controlStartPoint, PointF endPoint) {
			this.controlPoint = controlStartPoint;
			this.endPoint = endPoint;
		}

		@Override
		public Object evaluate(float fraction, Object startValue, Object endValue) {

			// Quadratic Bezier: B(t) = (1-t)^2 P0 + 2t(1-t) C + t^2 P1, with C the stored control
			// point; the y terms are the same formula reordered. At t = 0.5 the point is 0.25 P0 +
			// 0.5 C + 0.25 P1.
			float t = fraction;
			PointF p0 = (PointF) startValue;
			PointF p1 = (PointF) endValue;
			float oneMinusT = 1 - t;

			PointF resultPointF = new PointF();
			resultPointF.x = (float) Math.pow(oneMinusT, 2) * p0.x
					+ 2 * t * oneMinusT * controlPoint.x
					+ (float) Math.pow(t, 2) * p1.x;

			resultPointF.y = oneMinusT * (2 * t) * controlPoint.y
					+ (float) Math.pow(oneMinusT, 2) * p0.y
					+ (float) Math.pow(t, 2) * p1.y;

			return resultPointF;

		}
	}

	public final class RemoveViewOnEndListener extends AnimatorListenerAdapter {

		private View view;

		public RemoveViewOnEndListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			super.onAnimationEnd(animation);
			// Removing each icon when its path ends keeps finished icons from piling up as
			// children.
			removeView(view);
		}
	}

	public final class FlowPositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		private View view;

		public FlowPositionUpdateListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			PointF p = (PointF) animation.getAnimatedValue();
			ViewCompat.setX(view, p.x);
			ViewCompat.setY(view, p.y);
			// Alpha falls linearly with the animated fraction: 0.25 gives alpha 0.75, and the icon
			// is fully transparent at the end.
			ViewCompat.setAlpha(view, 1 - animation.getAnimatedFraction());
		}
	}

	/**
	 * Floats one of the reward icons, picked at random, from the bottom centre to a random point
	 * at the top along a Bezier curve, fading it out; the icon is removed when it arrives. Before
	 * the first layout the view has no size and nothing is shown.
	 */
	public void playAnimation() {
		if (viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		ImageView icon = new ImageView(getContext());
		icon.setImageDrawable(drawables.get(mRandom.nextInt(drawables.size())));
		addView(icon, layoutParams);

		// The start puts the icon's top-left at the bottom centre. The end is on the top edge at a
		// random x in [0, viewWidth - iconWidth). Math.max keeps the bound at least 1, which
		// nextInt requires when the icon is as wide as the view. Example: a 400x800 view with
		// 40x40 icons starts at (180, 760) and ends at x 0..359, y 0.
		PointF start = new PointF((viewWidth - iconWidth) / 2f, viewHeight - iconHeight);
		PointF end = new PointF(mRandom.nextInt(Math.max(1, viewWidth - iconWidth)), 0);
		ValueAnimator animator = ValueAnimator.ofObject(new BezierPointEvaluator(generateCTRLPointF(1), end), start, end);
		animator.addUpdateListener(new FlowPositionUpdateListener(icon));
		animator.addListener(new RemoveViewOnEndListener(icon));
		// Each icon takes 1500 ms. Calls may overlap, each with its own ImageView and animator.
		animator.setDuration(1500);
		animator.start();
	}
}
