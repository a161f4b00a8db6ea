/*
 * Toggles video playback in PlayVideoActivity when the player fragment asks for it. The other
 * controller callbacks are left empty.
 */
package app.video.player;

import com.syvitia.android.fenbevo.video.player.PlayVideoActivity;
import com.syvitia.android.fenbevo.video.player.PlayVideoFragment;

public class PlayVideoControlListener implements PlayVideoFragment.PlayVideoControlListener
{
	public final PlayVideoActivity activity;
	public PlayVideoControlListener(PlayVideoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onControllerReady() {
	}

	@Override
	public void onControllerHidden() {
	}

	@Override
	public void onTogglePlayback()
	{
		// Does nothing while the activity has no play fragment.
		if (PlayVideoActivity.getPlayFragment(activity) != null) {
			// Before toggling, both controller animations are cancelled and the controller view's
			// animation is cleared, stopping any show or hide still running.
			PlayVideoActivity.getShowAnimation(activity).cancel();
			PlayVideoActivity.getHideAnimation(activity).cancel();
			activity.getControllerView().clearAnimation();
			// The fragment's current state picks the direction: a playing video pauses, anything
			// else resumes.
			if (PlayVideoActivity.getPlayFragment(activity).isPlaying()) {
				PlayVideoActivity.pausePlayback(activity);
			} else {
				PlayVideoActivity.resumePlayback(activity);
			}
		}
	}

	@Override
	public void onPlayingChanged(boolean isPlaying) {
	}
	
}
