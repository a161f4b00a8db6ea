/*
 * Relays a SeekBar's progress, touch-start and touch-stop events to the matching static handlers
 * on VideoTrimmerView.
 */
package app.video.trimmer;

import android.widget.SeekBar;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;

public class TrimmerSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	public final VideoTrimmerView trimmerView;

	public TrimmerSeekBarListener(VideoTrimmerView trimmerView)
	{
		this.trimmerView = trimmerView;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// fromUser is passed on, letting the handler tell user drags apart from progress set by
		// code.
		VideoTrimmerView.handleSeekProgress(trimmerView, progress, fromUser);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		VideoTrimmerView.handleSeekStart(trimmerView);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Of the three handlers, only the stop handler also receives the SeekBar itself.
		VideoTrimmerView.handleSeekStop(trimmerView, seekBar);
	}
}
