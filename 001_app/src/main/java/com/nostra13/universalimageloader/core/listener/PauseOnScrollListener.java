package com.nostra13.universalimageloader.core.listener;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pauses the image loader while the list is moving and resumes it once scrolling stops.
 */
public final class PauseOnScrollListener implements AbsListView.OnScrollListener {
	private final boolean scrollPause = true;
	private final boolean flingPause = true;
	private final AbsListView.OnScrollListener delegateListener = null;
	private ImageLoader imageLoader;
	public PauseOnScrollListener(ImageLoader imageLoader, boolean scrollPause, boolean flingPause, AbsListView.OnScrollListener customListener) {
		this.imageLoader = imageLoader;
	}
	@Override
	public final void onScroll(AbsListView absListView, int i, int i1, int i2) {
	}
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading pauses on any scroll, whatever the pause flags say.
		switch (scrollState) {
			// Only the idle state resumes loading.
			case SCROLL_STATE_IDLE:
				imageLoader.resume();
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				imageLoader.pause();
				break;
			// A fling pauses loading the same way as a touch scroll.
			case SCROLL_STATE_FLING:
				imageLoader.pause();
				break;
		}
	}
}
