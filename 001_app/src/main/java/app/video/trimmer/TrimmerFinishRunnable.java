/*
 * Finishes the trimmer activity with RESULT_OK. It returns the video Uri as the intent data, and
 * the Uri's path and the trimmed duration as extras.
 */
package app.video.trimmer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerActivity;

public class TrimmerFinishRunnable implements Runnable
{
	public final VideoTrimmerActivity activity;
	public final Uri videoUri;
	public final long endPosition;
	public final long startPosition;
	/**
	 * The end position comes before the start position in these arguments.
	 */
	public TrimmerFinishRunnable(VideoTrimmerActivity activity, Uri uri, long endPosition, long startPosition)
	{
		this.activity = activity;
		this.videoUri = uri;
		this.endPosition = endPosition;
		this.startPosition = startPosition;
	}

	@Override
	public void run()
	{
		Intent intent = new Intent();
		intent.setData(videoUri);
		intent.putExtra("EXTRA_TRIMMER_VIDEO_PATH", videoUri.getPath());
		// Duration is end minus start, in the positions' own unit. For example, 15000 and 3000
		// give 12000.
		intent.putExtra("EXTRA_TRIMMER_VIDEO_DURATION", endPosition - startPosition);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
