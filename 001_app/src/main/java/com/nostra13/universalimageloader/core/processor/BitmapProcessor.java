package com.nostra13.universalimageloader.core.processor;

import android.graphics.Bitmap;

/**
 * Single transformation step: takes a bitmap and returns the one to use from then on.
 */
public interface BitmapProcessor {

	/**
	 * @param bmp Original bitmap
	 * @return Processed bitmap
	 */
	Bitmap process(Bitmap bmp);

}
