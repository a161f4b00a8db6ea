/*
 * Hands the prepared MediaPlayer, together with its trimmer view, to the view's static prepared
 * handler once the player finishes preparing.
 */
package app.video.trimmer;

import android.media.MediaPlayer;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;

public class TrimmerPreparedListener implements MediaPlayer.OnPreparedListener
{
	public final VideoTrimmerView trimmerView;
	public TrimmerPreparedListener(VideoTrimmerView trimmerView)
	{
		this.trimmerView = trimmerView;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		VideoTrimmerView.handleVideoPrepared(trimmerView, mp);
	}
}
