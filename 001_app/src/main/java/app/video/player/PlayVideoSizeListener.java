/*
 * Keeps a PlayVideoFragment's layout in step with the decoded video. Size changes set the
 * aspect-ratio layout's ratio. The other callback shows the video view, records that a frame was
 * rendered and tells the control listener the controller is ready.
 */
package app.video.player;

import android.view.View;

import com.syvitia.android.fenbevo.video.player.PlayVideoFragment;

import d.i.b.a.s;

public class PlayVideoSizeListener implements s.b_2
{
	public final PlayVideoFragment fragment;
	public PlayVideoSizeListener(PlayVideoFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio)
	{
		if (PlayVideoFragment.getAspectRatioLayout(fragment) != null) {
			// The ratio is width times pixel ratio over height. For example, 1920 x 1080 with a
			// pixel ratio of 1 gives about 1.78. A zero height falls back to 1.
			float videoAspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
			PlayVideoFragment.getAspectRatioLayout(fragment).setAspectRatio(videoAspectRatio);
		}
	}

	@Override
	public void nf()
	{
		if (PlayVideoFragment.getVideoView(fragment) != null) {
			PlayVideoFragment.getVideoView(fragment).setVisibility(View.VISIBLE);
		}
		PlayVideoFragment.setFirstFrameRendered(fragment, true);
		if (PlayVideoFragment.getControlListener(fragment) != null) {
			PlayVideoFragment.getControlListener(fragment).onControllerReady();
		}
	}
}
