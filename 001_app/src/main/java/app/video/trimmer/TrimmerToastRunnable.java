/*
 * Shows a short toast with the given message in the trimmer activity each time it runs. The toast
 * is created inside run, so it belongs on the UI thread.
 */
package app.video.trimmer;

import android.widget.Toast;

import com.syvitia.android.fenbevo.video.trimmer.VideoTrimmerActivity;

public class TrimmerToastRunnable implements Runnable
{
	public final VideoTrimmerActivity activity;
	public final String message;
	public TrimmerToastRunnable(VideoTrimmerActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
