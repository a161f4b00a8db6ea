/*
 * Displays bitmaps loaded by Universal Image Loader by wrapping each one in a CircleDrawable and
 * setting that drawable on the target view.
 */
package com.syvitia.app.framework.lm.ui.widget;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Shows loaded bitmaps as a {@link CircleDrawable}.
 */
public final class CircleBitmapDisplayer implements BitmapDisplayer {
	
	/**
	 * Radius handed to each CircleDrawable built in display.
	 */
	protected final int cornerRadius;

	public CircleBitmapDisplayer() {
		this(0);
	}

	private CircleBitmapDisplayer(int cornerRadiusPixels) {
		this.cornerRadius = 0;
	}

	@Override
	public final void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// Only ImageViewAware targets are accepted; any other ImageAware fails with
		// IllegalArgumentException before a drawable is made.
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}

		imageAware.setImageDrawable(new CircleDrawable(bitmap, cornerRadius));
	}
}
