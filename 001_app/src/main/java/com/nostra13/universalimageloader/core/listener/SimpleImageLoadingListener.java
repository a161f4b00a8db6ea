package com.nostra13.universalimageloader.core.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Empty implementation of {@link com.nostra13.universalimageloader.core.listener.ImageLoadingListener}. Inherit from
 * this class if you don't want to implement all listener methods.
 */
public class SimpleImageLoadingListener implements ImageLoadingListener {

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	/**
	 * Unlike the other callbacks this one is final, so subclasses cannot react to cancellation; it
	 * stays a no-op.
	 */
	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	}
}
