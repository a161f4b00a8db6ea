/*
 * Passes the MediaPlayer's playback-completed event to VideoTrimmerView's static completion
 * handler, for the view this listener was built with.
 */
package app.video.trimmer;

import android.media.MediaPlayer;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;

public class TrimmerCompletionListener implements MediaPlayer.OnCompletionListener
{
	public final VideoTrimmerView trimmerView;

	public TrimmerCompletionListener(VideoTrimmerView trimmerView) {
		this.trimmerView = trimmerView;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		VideoTrimmerView.handleVideoCompleted(trimmerView);
	}
}
