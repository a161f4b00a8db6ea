/*
 * Fades an image view in over 500 ms the first time each image URI finishes loading with a
 * non-null bitmap; a URI already in the shared list is shown without the fade.
 */
package com.syvitia.android.fenbevo.ui.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Static and synchronized, so a URI faded by one listener skips the fade in every other
	 * instance too; nothing here removes entries, so the list only grows.
	 */
	static final List<String> displayedUrls = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedUrls.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedUrls.add(imageUri);
			}
		}
	}
}
