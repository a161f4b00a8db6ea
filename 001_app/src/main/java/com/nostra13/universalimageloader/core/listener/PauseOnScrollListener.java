/*
 * Pauses an ImageLoader while an AbsListView scrolls or flings, as its two flags allow, and
 * resumes it once scrolling stops. Each callback is then forwarded to an optional delegate
 * listener.
 */
package com.nostra13.universalimageloader.core.listener;

import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class PauseOnScrollListener implements AbsListView.OnScrollListener {
	private final boolean scrollPause;
	private final boolean flingPause;
	private final AbsListView.OnScrollListener delegateListener;
	private ImageLoader imageLoader;
	/**
	 * customListener may be null; both callbacks check it before forwarding.
	 */
	public PauseOnScrollListener(ImageLoader imageLoader, boolean scrollPause, boolean flingPause, AbsListView.OnScrollListener customListener) {
		this.imageLoader = imageLoader;
		this.scrollPause = scrollPause;
		this.flingPause = flingPause;
		this.delegateListener = customListener;
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (delegateListener != null) {
			delegateListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading pauses on scroll or fling as the pause flags say.
		switch (scrollState) {
			// Idle resumes unconditionally, so a pause from either scrolling state ends when the
			// list settles.
			case SCROLL_STATE_IDLE:
				imageLoader.resume();
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				if (scrollPause) {
					imageLoader.pause();
				}
				break;
			// A fling pauses loading only if its flag is set.
			case SCROLL_STATE_FLING:
				if (flingPause) {
					imageLoader.pause();
				}
				break;
		}
		// The delegate runs after the pause or resume, so it sees the loader already in its new
		// state.
		if (delegateListener != null) {
			delegateListener.onScrollStateChanged(view, scrollState);
		}
	}
}
