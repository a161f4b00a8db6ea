/*
 * Feeds every touch on a view into the given GestureDetector, so taps reach gesture callbacks such
 * as the trimmer's single-tap toggle.
 */
package app.video.trimmer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;

public class TrimmerTouchListener implements View.OnTouchListener
{
	public final VideoTrimmerView trimmerView;
	public final GestureDetector gestureDetector;
	public TrimmerTouchListener(VideoTrimmerView trimmerView, GestureDetector gestureDetector)
	{
		this.trimmerView = trimmerView;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		gestureDetector.onTouchEvent(event);
		// Returning true regardless of the detector's result claims the whole touch stream, so the
		// detector sees both the down and the up of a tap.
		return true;
	}
}
