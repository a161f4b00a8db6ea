/*
 * Reports MediaPlayer errors to the trimmer view's trim listener, when one is set, as a message
 * holding the error's what code.
 */
package app.video.trimmer;

import android.media.MediaPlayer;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;

public class TrimmerErrorListener implements MediaPlayer.OnErrorListener
{
	public final VideoTrimmerView trimmerView;

	public TrimmerErrorListener(VideoTrimmerView trimmerView)
	{
		this.trimmerView = trimmerView;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		if (VideoTrimmerView.getTrimListener(trimmerView) != null) {
			VideoTrimmerView.getTrimListener(trimmerView).onError("Something went wrong reason : " + what);
		}
		// Returning false tells MediaPlayer the error was not handled, so it goes on to call its
		// completion listener.
		return false;
	}
}
