/*
 * Forwards the trimmer view's left and right handle-moved callbacks to the activity's presenter as
 * handleLeftMove or handleRightMove. The presenter is fetched afresh from the activity on every
 * call.
 */
package app.video.trimmer;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerActivity;
import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerView;

public class VideoTrimmerSeekListener implements VideoTrimmerView.OnHandleMovedListener
{
	public final VideoTrimmerActivity activity;

	public VideoTrimmerSeekListener(VideoTrimmerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftHandleMoved() {
		VideoTrimmerActivity.getPresenter(activity).handleLeftMove();
	}

	@Override
	public void onRightHandleMoved() {
		VideoTrimmerActivity.getPresenter(activity).handleRightMove();
	}
}
