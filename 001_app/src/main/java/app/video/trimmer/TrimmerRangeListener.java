/*
 * Connects the range seek bar to the trimmer view. Starting a drag passes the thumb index and
 * value to the view's start handler, and moving a thumb only signals the view. End and release
 * events are ignored.
 */
package app.video.trimmer;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;
import com.syvitia.android.fenbevo.video.trimmer.view.RangeSeekBarView;

import app.video.trimmer.listener.RangeSeekBarListener;

public class TrimmerRangeListener implements RangeSeekBarListener
{
	public final VideoTrimmerView trimmerView;
	public TrimmerRangeListener(VideoTrimmerView trimmerView)
	{
		this.trimmerView = trimmerView;
	}

	@Override
	public void onRangeStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
		VideoTrimmerView.handleRangeStart(trimmerView, index, value);
	}

	@Override
	public void onRangeMove(RangeSeekBarView rangeSeekBarView, int index, float value) {
		// The index and value are not forwarded here; the move handler receives only the view.
		VideoTrimmerView.handleRangeMove(trimmerView);
	}

	/**
	 * The view hears nothing when a drag ends or a thumb is released.
	 */
	@Override
	public void onRangeEnd(RangeSeekBarView rangeSeekBarView, int index, float value) {
	}

	@Override
	public void onRangeRelease(RangeSeekBarView rangeSeekBarView, int index, float value) {
	}
}
