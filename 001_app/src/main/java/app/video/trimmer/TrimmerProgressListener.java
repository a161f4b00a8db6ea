/*
 * Forwards scroll events to the trimmer view's scroll handler. Only the horizontal offset dx is
 * passed; the vertical offset and the scroll ratio are dropped.
 */
package app.video.trimmer;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;

import app.video.trimmer.listener.ScrollListener;

public class TrimmerProgressListener implements ScrollListener
{
	public final VideoTrimmerView trimmerView;

	public TrimmerProgressListener(VideoTrimmerView trimmerView)
	{
		this.trimmerView = trimmerView;
	}

	@Override
	public void onScrolled(int dx, int dy, float scrollRatio) {
		VideoTrimmerView.handleScroll(trimmerView, dx);
	}
}
