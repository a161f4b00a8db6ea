/*
 * Reacts to player callbacks for one PlayVideoFragment. A ready state marks the fragment prepared
 * and not failed, sets its view status and passes the play-when-ready flag to the control
 * listener. An ended state or a playback error finishes playback.
 */
package app.video.player;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.syvitia.android.fenbevo.video.player.PlayVideoFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import d.i.b.a.d_2;
import d.i.b.a.g.u;
import d.i.b.a.i.h_2;

public class PlayVideoPlayerListener implements d_2.a_2
{
	public final PlayVideoFragment fragment;

	public PlayVideoPlayerListener(PlayVideoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void b(d.i.b.a.u timeline, Object manifest) {
	}

	@Override
	public void a(u trackGroups, h_2 trackSelections) {
	}

	@Override
	public void a(boolean isLoading)
	{
	}

	@Override
	public void Kp() {
	}

	@Override
	public void d(boolean playWhenReady, int playbackState)
	{
		// 3: ready, 4: ended
		if (playbackState == 3) {
			// Each ready state resets the failed flag to false, clearing a flag set by an earlier
			// error.
			PlayVideoFragment.setPlaybackFailed(fragment, false);
			PlayVideoFragment.setPrepared(fragment, true);
			fragment.setViewStatue(4);
			// The control listener is optional, so it is null-checked before being told whether
			// playback will run.
			if (PlayVideoFragment.getControlListener(fragment) != null) {
				PlayVideoFragment.getControlListener(fragment).onPlayingChanged(playWhenReady);
			}
		} else if (playbackState == 4) {
			PlayVideoFragment.finishPlayback(fragment);
		}
	}

	@Override
	public void a(ExoPlaybackException error) {
		// An error sets the failed flag, prints the stack trace and shows a short toast from a
		// string resource. It then finishes playback just as the ended state does.
		PlayVideoFragment.setPlaybackFailed(fragment, true);
		error.printStackTrace();
		ToastUtil.showResShort(R.string.live_scene_txt_videodelete);
		PlayVideoFragment.finishPlayback(fragment);
	}
}
