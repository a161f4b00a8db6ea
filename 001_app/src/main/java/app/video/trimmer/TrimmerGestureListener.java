/*
 * Toggles the trimmer view's playback on a confirmed single tap, meaning a tap the detector has
 * ruled out as the first half of a double tap.
 */
package app.video.trimmer;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;

public class TrimmerGestureListener extends GestureDetector.SimpleOnGestureListener
{
	public final VideoTrimmerView trimmerView;

	public TrimmerGestureListener(VideoTrimmerView trimmerView)
	{
		this.trimmerView = trimmerView;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		VideoTrimmerView.togglePlayback(trimmerView);
		// Returning true marks the tap consumed.
		return true;
	}
}
