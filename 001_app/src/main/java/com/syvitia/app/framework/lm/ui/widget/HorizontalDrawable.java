/*
 * A Drawable that lays child drawables out in a row, left to right or right to left under RTL,
 * with fixed spacing between them and each child centred vertically. resizeDrawables sets child
 * bounds for the layout mode, the reported intrinsic size and the per-child vertical offsets. It
 * runs on construction, on spacing or drawable changes, and on every bounds change. draw only
 * translates the canvas using those cached values.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class HorizontalDrawable extends Drawable {
	/**
	 * Null entries are skipped but still take an index in offsets.
	 */
	private Drawable[] drawables;

	private float[] offsets;

	private int layoutMode;

	/**
	 * The sum of the children's intrinsic widths plus spacing, in every mode; it is reported as
	 * the intrinsic width.
	 */
	private int totalWidth;

	private int maxHeight;

	private int spacing;

	/**
	 * 
	 * @param layoutMode 0 : 根据图片宽高占用空间，1 : 图片原始尺寸占用空间 ,2 直接使用bounds绘制
	 */
	public HorizontalDrawable(Drawable[] drawables, int spacing, int layoutMode) {
		this.spacing = spacing;
		this.setDrawables(drawables, layoutMode);
	}

	public Drawable[] getDrawables() {
		return this.drawables;
	}

	public void setHorizontalSpacing(int spacing) {
		this.spacing = spacing;
		this.resizeDrawables();
	}

	public void setDrawables(Drawable[] drawables, int layoutMode) {
		this.drawables = drawables;
		this.layoutMode = layoutMode;

		// Mode 0 scales to the bounds height, so layout is redone in onBoundsChange.
		this.resizeDrawables();
	}

	// 必须执行call，作用：以最小的高度得到自身占用的最大空间
	private void resizeDrawables() {
		Rect bounds = this.getBounds();
		// 初始化数据
		this.totalWidth = 0;
		this.maxHeight = 0;

		if (this.drawables == null) {
			return;
		}
		int width;
		int height = 0; // bottom - top
		int totalDrawableWidth = 0;
		int maxDrawableHeight = 0;
		// In mode 0 the current bounds height is the target height that each child is scaled to.
		height = bounds.height();
		final int count = this.drawables.length;
		if (this.offsets == null || this.offsets.length != count) {
			this.offsets = new float[count];
		}

		for (int i = 0; i < count; ++i) {
			Drawable drawable = this.drawables[i];
			if (drawable == null) {
				continue;
			}
			// Getting bounds width和height每个Drawable自身大小
			int drawableWidth = drawable.getIntrinsicWidth();
			int drawableHeight = drawable.getIntrinsicHeight();
			if (this.layoutMode == 2) {
				Rect bounds1 = drawable.getBounds();
				// Mode 2 treats each child's right and bottom as its size, assuming its bounds
				// start at 0.
				width = bounds1.right;
				height = bounds1.bottom;
			} else if (this.layoutMode == 1) {
				drawable.setBounds(0, 0, drawableWidth, drawableHeight);
				width = drawableWidth;
				height = drawableHeight;
			} else {
				if (drawableHeight != 0) {
					// Keeps the aspect ratio: an intrinsic size of 20x10 with a bounds height of
					// 30 gives a width of 60.
					width = (int) (drawableWidth / (float) drawableHeight * height);
					drawable.setBounds(0, 0, width, height);
				} else {
					width = 0;
				}
			}
			this.totalWidth += drawableWidth;
			this.maxHeight = Math.max(this.maxHeight, drawableHeight);
			totalDrawableWidth += width;
			maxDrawableHeight = Math.max(maxDrawableHeight, height);

			// Spacing goes only between items; three items with spacing 4 add 8.
			if (this.spacing > 0 && i < count - 1) {
				this.totalWidth += this.spacing;
				totalDrawableWidth += this.spacing;
			}
		}
		if (this.layoutMode == 2 || this.layoutMode == 1) {
			// Modes 1 and 2 size this drawable to its content. If that changes the bounds,
			// onBoundsChange reruns this method, which then computes the same size and stops.
			this.setBounds(bounds.left, bounds.top, bounds.left + totalDrawableWidth, bounds.top + maxDrawableHeight);
		}
		// 初始化偏移量
		height = this.getBounds().height();
		if (height > 0) {
			int index = 0;
			for (Drawable drawable : this.drawables) {
				if (drawable == null) {
					index++;
					continue;
				}
				Rect bounds1 = drawable.getBounds();
				int height1 = this.layoutMode == 2? bounds1.bottom : bounds1.height();
				// With bounds height 30 and a child of height 20, the child is drawn 5 pixels
				// down.
				this.offsets[index++] = (height - height1) / 2F;
			}
		}
	}

	/**
	 * Checks if this drawable has RTL layout.
	 */
	private boolean isRtlLayout() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	@Override
	public void draw(Canvas canvas) {
		if (this.drawables == null) {
			return;
		}
		canvas.save();
		Rect bounds = this.getBounds();
		boolean rtl = this.isRtlLayout();
		if (rtl) {
			// In RTL the origin is the right edge and the children are placed by stepping left.
			canvas.translate(bounds.right, bounds.top);
		} else {
			canvas.translate(bounds.left, bounds.top);
		}

		int index = 0;
		float offsetX = 0.0F;
		boolean useBottom = this.layoutMode == 2;
		for (Drawable drawable : this.drawables) {
			if (drawable == null) {
				index++;
				continue;
			}
			float offsetY = this.offsets[index++];
			Rect bounds1 = drawable.getBounds();
			float width1 = useBottom? bounds1.right : bounds1.width();
			if (rtl) {
				// In RTL the step moves left past the child's own width before drawing it.
				offsetX -= width1;
			}
			// Translations accumulate, so offsetX is the step from the previous child. With widths
			// 10 and 20 and spacing 4 in LTR, the second child lands at x = 14.
			canvas.translate(offsetX, offsetY);
			drawable.draw(canvas);
			offsetX = rtl? -this.spacing : width1 + this.spacing;
			// Only the vertical offset is undone, which keeps the horizontal position for the next
			// child.
			canvas.translate(0.0F, -offsetY);
		}
		canvas.restore();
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
	public int getIntrinsicWidth() {
		return this.totalWidth;
	}

	@Override
	public int getIntrinsicHeight() {
		return this.maxHeight;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Mode 0 child sizes depend on the bounds height, so the layout is recomputed on each
		// bounds change.
		this.resizeDrawables();
	}
}
